/*
 * Lets the user crop the image file named by the "path" extra. The file is decoded into a bitmap
 * on a CropImageView that starts in FIT_IMAGE mode. A horizontal strip lists the ratio choices
 * from cropModels through CropRatioAdapter. That adapter highlights selectedRatioPos and gives
 * each row's position and model to CropModeClickListener. The OK row's CropClickListener gets the
 * path, selectedPos and isFromSingle, and onResume resets the progress bar and OK button. A static
 * reference to the latest instance is kept until that instance is destroyed.
 */
package com.alsadex.with.music.activitiess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.manager.AppPreferences;
import app.slideshow.render.CropClickListener;
import app.slideshow.render.CropModeClickListener;
import app.slideshow.render.PhotoCropBackClickListener;

import com.isseiaoki.simplecropview.CropImageView;
import com.alsadex.with.music.modelss.PhotoCropModels;
import com.alsadex.with.music.photoanimation.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

public class PhotoCropActivity extends AppCompatActivity {

    public CropImageView cropImageView;
    public Bitmap bitmap;
    /**
     * Index into cropModels of the highlighted ratio row; 0 is the "Fit Image" row, matching the
     * initial FIT_IMAGE mode.
     */
    public int selectedRatioPos = 0;
    public ArrayList<PhotoCropModels> cropModels = new ArrayList<>();
    public ProgressBar progressBar;
    public ImageView okButton;
    public boolean isFromMultiple;
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared when that
     * instance is destroyed.
     */
    public static PhotoCropActivity instance;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialOnInterval(this::finish, AdManager.tertiaryInterval);

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_crop);
        AppPreferences.getInstance().setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));

        // The extra defaults to false when absent.
        isFromMultiple = getIntent().getBooleanExtra("isFromMultiple", false);
        instance = PhotoCropActivity.this;
        LinearLayout bannerAdContainer = findViewById(R.id.banner_container);
        TextView noAdSpaceTextView = findViewById(R.id.txtNoSpace);
        AdManager.getInstance(this).loadBanner(bannerAdContainer, noAdSpaceTextView);

        RecyclerView ratioRecycler = findViewById(R.id.rvCropRatio);
        cropImageView = findViewById(R.id.previewImageView1Crop);
        cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        progressBar= findViewById(R.id.ProgressBarsaveData);
        progressBar.setVisibility(View.GONE);
        // The "path" extra is required: new File(path) throws a NullPointerException when it is
        // missing.
        String path = getIntent().getStringExtra("path");
        int selectedPos = getIntent().getIntExtra("selectedPos", 0);
        boolean isFromSingle = getIntent().getBooleanExtra("isFromSingle", false);
        findViewById(R.id.ivBack).setOnClickListener(new PhotoCropBackClickListener(this));
        okButton = findViewById(R.id.imgTextOk);
        findViewById(R.id.relOk).setOnClickListener(new CropClickListener(this, path, selectedPos, isFromSingle));

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Default options decode the full-size image; decodeFile returns null for an unreadable or
        // undecodable file.
        bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
        cropImageView.setImageBitmap(bitmap);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The manager is built vertical and then switched, so the ratio strip scrolls
        // horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.scrollToPosition(0);
        ratioRecycler.setLayoutManager(linearLayoutManager);
        ratioRecycler.setHasFixedSize(true);
        // The first two entries are identical; rows 0, 1 and 2 are labelled by position in the
        // adapter, and only later rows show cropWidth:cropHeight.
        cropModels.add(new PhotoCropModels(0, 0, 0));
        cropModels.add(new PhotoCropModels(0, 0, 0));
        cropModels.add(new PhotoCropModels(1, 1, 1));
        cropModels.add(new PhotoCropModels(2, 9, 16));
        cropModels.add(new PhotoCropModels(3, 16, 9));
        cropModels.add(new PhotoCropModels(4, 4, 3));
        cropModels.add(new PhotoCropModels(5, 3, 4));
        cropModels.add(new PhotoCropModels(6, 3, 2));
        cropModels.add(new PhotoCropModels(7, 2, 3));
        ratioRecycler.setAdapter(new CropRatioAdapter());

    }

    
    @Override
    public void onResume() {
        super.onResume();
        // Whenever the activity resumes, the progress bar is hidden and the OK button shown again;
        // the guard skips this until onCreate has found both views.
        if(progressBar!= null && okButton !=null) {
            progressBar.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when this is still the stored instance, so destroying an older activity
        // does not wipe a newer one's reference.
        if (instance == this) instance = null;
    }

    public class CropRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CropRatioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_crop_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PhotoCropModels photoCropModels = cropModels.get(i);
            CropRatioViewHolder cropRatioViewHolder = (CropRatioViewHolder) viewHolder;
            // Both branches set color and background because recycled holders keep the styling of
            // their previous row.
            if (i == selectedRatioPos) {
                cropRatioViewHolder.ratioText.setTextColor(getResources().getColor(R.color.white));
                cropRatioViewHolder.ratioText.setBackground(getResources().getDrawable(R.drawable.bg_black_rounded));
            } else {
                cropRatioViewHolder.ratioText.setTextColor(getResources().getColor(R.color.black));
                cropRatioViewHolder.ratioText.setBackground(getResources().getDrawable(R.drawable.btn_cardview_back1));
            }
            if (i == 0) {
                cropRatioViewHolder.ratioText.setText("Fit Image");
            } else if (i == 1) {
                cropRatioViewHolder.ratioText.setText("Free");
            } else if (i == 2) {
                cropRatioViewHolder.ratioText.setText("Square");
            } else {
                cropRatioViewHolder.ratioText.setText(photoCropModels.cropWidth + ":" + photoCropModels.cropHeight);
            }
            // A fresh listener is set on each bind with the adapter, this position and its model.
            viewHolder.itemView.setOnClickListener(new CropModeClickListener(this, i, photoCropModels));
        }

        @Override
        public int getItemCount() {
            return cropModels.size();
        }

        public class CropRatioViewHolder extends RecyclerView.ViewHolder {
            public TextView ratioText;

            public CropRatioViewHolder(View  view) {
                super(view);
                this.ratioText = view.findViewById(R.id.txtRatio);
            }
        }
    }
}
