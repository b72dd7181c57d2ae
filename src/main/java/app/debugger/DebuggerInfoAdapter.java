/*
 * Builds the rows of a debug settings list from the shared SdkManager config and binds each row to
 * a view by its type number. The constructor fills items once, in display order, and gives each
 * editable row a listener object that both reads its current value from
 * SdkManager.getInstance().getConfig() and writes user changes back to it. getView reuses a
 * recycled view of the same type, sets the title, then fills the type-specific widget from the
 * listener's read method before wiring the listener, so each widget shows the config value at bind
 * time. Spinner choices pass through ConsentStatus.fromValue or AGE_RATINGS and most are then
 * persisted with savePrivacySettings.
 */
package app.debugger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import ads.banner.ConsentStatus;
import ads.banner.SdkManager;
import ads.core.ListenerManager;
import ads.mediation.AdUnit;
import app.ads2.AdConfig;
import app.ads2.AdSdkFacade;
import util.ResourceHelper;

// View types: 0 text, 1 text entry, 2 toggle, 3 spinner, 4 header
public class DebuggerInfoAdapter extends ArrayAdapter
{
  /**
   * Option order must match ConsentStatus.fromValue, because the spinner position is passed
   * straight to it; index 0 maps to FALSE, 1 to TRUE, 2 to UNKNOWN.
   */
  public static final String[] CONSENT_OPTIONS = {ConsentStatus.FALSE.toString(), ConsentStatus.TRUE.toString(), ConsentStatus.UNKNOWN.toString()};
  /**
   * Positions here are used directly: ItemSpinnerListener stores AGE_RATINGS[position] in
   * consentData, and getView finds the selection by looking the stored string up in this array, so
   * index 0 is the empty rating.
   */
  public static final String[] AGE_RATINGS = {"", "G", "PG", "T", "MA"};

  /**
   * Rows in display order; getCount, getItemViewType and getView all index into this list rather
   * than into ArrayAdapter's own storage.
   */
  public ArrayList<DebuggerItem> items;

  public DebuggerInfoAdapter(Context context)
  {
    // Resource 0 is passed because getView inflates its own layouts and never asks ArrayAdapter to
    // inflate one.
    super(context, 0);

    items = new ArrayList<>();
    items.clear();
    items.add(new DebuggerItem(0, "SDK Version", "7.9.0"));
    Objects.requireNonNull(SdkManager.getInstance().getConfig());
    items.add(new DebuggerItem(0, "Plugin Version", (String) null));

    String sdkStatus;
    // The label depends on the init state's ordinal, so reordering that enum's constants would
    // change which label each state gets; any ordinal above 3 falls to Unknown.
    switch (SdkManager.getInstance().getInitState().ordinal())
    {
      case 0:
        sdkStatus = "Disabled";
        break;
      case 1:
        sdkStatus = "Waiting";
        break;
      case 2:
        sdkStatus = "Initialised";
        break;
      case 3:
        sdkStatus = "Failed to initialise";
        break;
      default:
        sdkStatus = "Unknown";
    }
    items.add(new DebuggerItem(0, "SDK Status", sdkStatus));
    items.add(new DebuggerItem(0, "AppId", AdConfig.tapdaqAppId));
    items.add(new DebuggerItem(0, "Client Key", AdConfig.tapdaqClientKey));
    // Type 4 rows are section headers that carry only a title.
    items.add(new DebuggerItem(4, "User ID"));

    DebuggerItem user_id_item;
    // The listener is kept on the item so getView can hand it the EditText of whichever view is
    // currently bound to this row.
    user_id_item = new DebuggerItem(1, "UserId");
    user_id_item.clickListener = new UserIdClickListener();
    items.add(user_id_item);

    DebuggerItem forward_user_id_item;
    forward_user_id_item = new DebuggerItem(2, "Forward UserId");
    forward_user_id_item.checkedChangeListener = new ForwardUserIdListener();
    items.add(forward_user_id_item);

    items.add(new DebuggerItem(4, "AdBridge Settings"));

    DebuggerItem auto_reload_item;
    auto_reload_item = new DebuggerItem(2, "Auto Reload");
    auto_reload_item.checkedChangeListener = new AutoReloadListener();
    items.add(auto_reload_item);

    DebuggerItem mute_item;
    mute_item = new DebuggerItem(2, "Mute");
    mute_item.checkedChangeListener = new MuteListener();
    items.add(mute_item);

    items.add(new DebuggerItem(4, "Privacy"));

    DebuggerItem gdpr_item;
    // Each spinner row gets its own ItemSpinnerListener whose key selects the config field it
    // reads and writes; a key that matches no branch makes selections do nothing and makes
    // getSelection report UNKNOWN.
    gdpr_item = new DebuggerItem(3, "User Subject To GDPR", CONSENT_OPTIONS);
    gdpr_item.itemSelectedListener = new ItemSpinnerListener("UserSubjectToGdpr");
    items.add(gdpr_item);

    DebuggerItem consent_item;
    consent_item = new DebuggerItem(3, "Consent", CONSENT_OPTIONS);
    consent_item.itemSelectedListener = new ItemSpinnerListener("GdprConsent");
    items.add(consent_item);

    DebuggerItem age_item;
    age_item = new DebuggerItem(3, "Age Restricted User", CONSENT_OPTIONS);
    age_item.itemSelectedListener = new ItemSpinnerListener("AgeRestrictedUser");
    items.add(age_item);

    DebuggerItem admob_content_rating_item;
    admob_content_rating_item = new DebuggerItem(3, "AdMob Content Rating", AGE_RATINGS);
    admob_content_rating_item.itemSelectedListener = new ItemSpinnerListener("AdMobContentRating");
    items.add(admob_content_rating_item);

    DebuggerItem us_privacy_item;
    us_privacy_item = new DebuggerItem(3, "User Subject To US Privacy", CONSENT_OPTIONS);
    us_privacy_item.itemSelectedListener = new ItemSpinnerListener("UserSubjectToUSPrivacy");
    items.add(us_privacy_item);

    DebuggerItem us_privacy_do_not_sell_item;
    us_privacy_do_not_sell_item = new DebuggerItem(3, "US Privacy Do Not Sell", CONSENT_OPTIONS);
    us_privacy_do_not_sell_item.itemSelectedListener = new ItemSpinnerListener("USPrivacy");
    items.add(us_privacy_do_not_sell_item);
  }

  /**
   * ListView recycles views by this value, so every row type must stay within 0 to 4 to agree with
   * getViewTypeCount.
   */
  @Override
  public int getItemViewType(int position)
  {
    return items.get(position).type;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    int type = items.get(position).type;

    // Inflation happens only when nothing can be recycled; because getItemViewType separates the
    // types, a recycled view already holds the widgets for this row's type.
    if (convertView == null)
    {
      LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      if (type == 0)
        convertView = inflater.inflate(ResourceHelper.getIdentifier(getContext(), "layout", "debugger_info_text_item"), null);
      else if (type == 1)
        convertView = inflater.inflate(ResourceHelper.getIdentifier(getContext(), "layout", "debugger_info_textentry_item"), null);
      else if (type == 2)
        convertView = inflater.inflate(ResourceHelper.getIdentifier(getContext(), "layout", "debugger_info_toggle_item"), null);
      else if (type == 3)
        convertView = inflater.inflate(ResourceHelper.getIdentifier(getContext(), "layout", "debugger_info_spinner_item"), null);
      else if (type == 4)
        convertView = inflater.inflate(ResourceHelper.getIdentifier(getContext(), "layout", "debugger_info_header_item"), null);
    }

    DebuggerItem item = items.get(position);

    // The null check lets a row layout omit item_title; the title is set the same way for every
    // type.
    TextView titleView = convertView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "item_title"));
    if (null != titleView)
      titleView.setText(item.title);

    if (type == 0)
    {
      TextView textView = convertView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "item_text"));
      textView.setText(item.text);
    }

    else if (type == 1)
    {
      EditText editText = convertView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "item_edittext"));
      // Giving the row's listener the EditText on every bind lets the button read the text box
      // that is showing this row now, even after views are recycled.
      UserIdClickListener userIdListener = (UserIdClickListener) item.clickListener;
      userIdListener.setEditText(editText);
      // The text is reloaded from config on each bind, so an edit not yet committed with the
      // button is replaced when the row is rebound.
      editText.setText(SdkManager.getInstance().getConfig().userId);

      View button = convertView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "item_button"));
      button.setOnClickListener(userIdListener);
    }

    else if (type == 2)
    {
      // The state comes from the listener's isChecked, which reads the same config field its
      // onCheckedChanged writes; a listener of any other class leaves the toggle off.
      boolean checked = false;
      if (item.checkedChangeListener instanceof AutoReloadListener)
        checked = ((AutoReloadListener) item.checkedChangeListener).isChecked();
      else if (item.checkedChangeListener instanceof ForwardUserIdListener)
        checked = ((ForwardUserIdListener) item.checkedChangeListener).isChecked();
      else if (item.checkedChangeListener instanceof MuteListener)
        checked = ((MuteListener) item.checkedChangeListener).isChecked();
      ToggleButton toggleButton = convertView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "item_toggle"));
      // The previous row's listener is detached before the state is set, so a recycled toggle does
      // not write this row's value into the previous row's setting.
      toggleButton.setOnCheckedChangeListener(null);
      toggleButton.setChecked(checked);
      toggleButton.setOnCheckedChangeListener(item.checkedChangeListener);
    }

    else if (type == 3)
    {
      ItemSpinnerListener spinnerListener = (ItemSpinnerListener) item.itemSelectedListener;
      // A fresh options adapter is built on every bind because a recycled spinner may have held
      // another row's options.
      ArrayAdapter<CharSequence> optionsAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, item.options);
      optionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      Spinner spinner = convertView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "item_spinner"));
      spinner.setAdapter(optionsAdapter);
      spinner.setOnItemSelectedListener(spinnerListener);
      // The stored value is matched by its string: if consentStatus is UNKNOWN its text equals
      // CONSENT_OPTIONS[2], so position 2 is selected; a consentData of "PG" selects position 2 of
      // AGE_RATINGS.
      spinner.setSelection(Arrays.asList(item.options).indexOf(spinnerListener.getSelection()));
    }

    return convertView;
  }

  @Override
  public int getCount()
  {
    return items.size();
  }

  @Override
  public int getViewTypeCount()
  {
    // Five layouts, one per row type 0 to 4; ListView keeps a separate pool of recycled views for
    // each.
    return 5;
  }

  /**
   * Row model: type picks the layout, text is read only for type 0, options only for type 3, and
   * the listener fields are assigned after construction by the adapter constructor.
   */
  public class DebuggerItem
  {
    public View.OnClickListener clickListener;
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public int type;
    public String title;
    public String text;
    public String[] options;

    public DebuggerItem(int type, String title)
    {
      this.type = type;
      this.title = title;
    }

    public DebuggerItem(int type, String title, String text)
    {
      this.type = type;
      this.title = title;
      this.text = text;
    }

    public DebuggerItem(int type, String title, String[] options)
    {
      this.type = type;
      this.title = title;
      this.options = options;
    }
  }

  /**
   * Commits the typed user ID to the config when the row's button is clicked.
   */
  public class UserIdClickListener implements View.OnClickListener
  {
    public EditText editText;

    public UserIdClickListener()
    {
    }

    @Override
    public void onClick(View v)
    {
      // editText is null until getView has bound this row, and in that case the click does
      // nothing.
      if(this.editText != null)
      {
        SdkManager sdkManager = SdkManager.getInstance();
        // The user ID is stored even before the SDK has initialised; the check below runs only
        // when it has and forwarding of the user ID is on.
        sdkManager.getConfig().userId = this.editText.getText().toString();
        if (sdkManager.isInitialised() && sdkManager.getConfig().hasUserId)
        {
          // Fails fast if the registry or any registered ad unit is missing
          Objects.requireNonNull(AdSdkFacade.getClient().listenerManager);
          for (Iterator iterator = new ArrayList<>(ListenerManager.ads.values()).iterator(); iterator.hasNext(); )
            Objects.requireNonNull((AdUnit) iterator.next());
        }
      }
    }

    public void setEditText(EditText editText)
    {
      this.editText = editText;
    }
  }

  /**
   * Keeps the Forward UserId toggle and config.hasUserId in step: onCheckedChanged writes the
   * field and isChecked reads it back for getView.
   */
  public class ForwardUserIdListener implements CompoundButton.OnCheckedChangeListener
  {
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
      SdkManager sdkManager = SdkManager.getInstance();
      sdkManager.getConfig().hasUserId = isChecked;
    }

    boolean isChecked()
    {
      SdkManager sdkManager = SdkManager.getInstance();
      return sdkManager.getConfig().hasUserId;
    }
  }

  /**
   * Same read and write pairing as ForwardUserIdListener, applied to config.autoReload.
   */
  public class AutoReloadListener implements CompoundButton.OnCheckedChangeListener
  {
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
      SdkManager sdkManager = SdkManager.getInstance();
      sdkManager.getConfig().autoReload = isChecked;
    }

    boolean isChecked()
    {
      SdkManager sdkManager = SdkManager.getInstance();
      return sdkManager.getConfig().autoReload;
    }
  }

  /**
   * Same read and write pairing as ForwardUserIdListener, applied to config.muted.
   */
  public class MuteListener implements CompoundButton.OnCheckedChangeListener
  {
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
      SdkManager sdkManager = SdkManager.getInstance();
      sdkManager.getConfig().muted = isChecked;
    }

    boolean isChecked()
    {
      SdkManager sdkManager = SdkManager.getInstance();
      return sdkManager.getConfig().muted;
    }
  }

  /**
   * Maps one spinner row to one config field through key; onItemSelected and getSelection compare
   * with equalsIgnoreCase over the same six keys, so a new spinner row needs a branch in both.
   */
  public class ItemSpinnerListener implements AdapterView.OnItemSelectedListener
  {
    public String key;

    public ItemSpinnerListener(String key)
    {
      this.key = key;
    }

    /**
     * position is the index in the row's options array; for a consent row, picking TRUE at
     * position 1 stores ConsentStatus.TRUE in the field, and savePrivacySettings is then called
     * with the adapter's context.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
      if (key.equalsIgnoreCase("UserSubjectToGdpr"))
      {
        SdkManager sdkManager = SdkManager.getInstance();
        sdkManager.getConfig().consentStatus = ConsentStatus.fromValue(position);
        sdkManager.savePrivacySettings(DebuggerInfoAdapter.this.getContext());
      }
      else if (key.equalsIgnoreCase("GdprConsent"))
      {
        SdkManager sdkManager = SdkManager.getInstance();
        sdkManager.getConfig().userConsent = ConsentStatus.fromValue(position);
        sdkManager.savePrivacySettings(DebuggerInfoAdapter.this.getContext());
      }
      else if (key.equalsIgnoreCase("AgeRestrictedUser"))
      {
        SdkManager sdkManager = SdkManager.getInstance();
        sdkManager.getConfig().ageRestriction = ConsentStatus.fromValue(position);
        sdkManager.savePrivacySettings(DebuggerInfoAdapter.this.getContext());
      }
      else if (key.equalsIgnoreCase("AdMobContentRating"))
      {
        SdkManager sdkManager = SdkManager.getInstance();
        // The rating is stored as the option string itself, so position 3 stores "T"; no
        // savePrivacySettings call follows in this branch.
        sdkManager.getConfig().consentData = AGE_RATINGS[position];
      }
      else if (key.equalsIgnoreCase("UserSubjectToUSPrivacy"))
      {
        SdkManager sdkManager = SdkManager.getInstance();
        sdkManager.getConfig().childDirected = ConsentStatus.fromValue(position);
        sdkManager.savePrivacySettings(DebuggerInfoAdapter.this.getContext());
      }
      else if (key.equalsIgnoreCase("USPrivacy"))
      {
        SdkManager sdkManager = SdkManager.getInstance();
        sdkManager.getConfig().adTracking = ConsentStatus.fromValue(position);
        sdkManager.savePrivacySettings(DebuggerInfoAdapter.this.getContext());
      }
    }

    /**
     * When nothing is selected the config is left as it is.
     */
    public void onNothingSelected (AdapterView<?> parent)
    {

    }

    /**
     * Returns the text getView looks up in the row's options to set the spinner; for status fields
     * it is the ConsentStatus's toString, which matches CONSENT_OPTIONS because that array is
     * built from the same toString calls.
     */
    public String getSelection()
    {
      if (key.equalsIgnoreCase("UserSubjectToGdpr"))
      {
        SdkManager sdkManager = SdkManager.getInstance();
        return sdkManager.getConfig().consentStatus.toString();
      }
      else if (key.equalsIgnoreCase("GdprConsent"))
      {
        SdkManager sdkManager = SdkManager.getInstance();
        return sdkManager.getConfig().userConsent.toString();
      }
      else if (key.equalsIgnoreCase("AgeRestrictedUser"))
      {
        SdkManager sdkManager = SdkManager.getInstance();
        return sdkManager.getConfig().ageRestriction.toString();
      }
      else if (key.equalsIgnoreCase("AdMobContentRating"))
      {
        SdkManager sdkManager = SdkManager.getInstance();
        return sdkManager.getConfig().consentData;
      }
      else if (key.equalsIgnoreCase("UserSubjectToUSPrivacy"))
      {
        SdkManager sdkManager = SdkManager.getInstance();
        return sdkManager.getConfig().childDirected.toString();
      }
      else if (key.equalsIgnoreCase("USPrivacy"))
      {
        SdkManager sdkManager = SdkManager.getInstance();
        return sdkManager.getConfig().adTracking.toString();
      }
      else
        return ConsentStatus.UNKNOWN.toString();
    }
  }
}
