package com.tapdaq.sdk;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import app.debugger.BaseDebugFragment;
import app.debugger.DebuggerLogFragment;
import app.debugger.DebuggerMenuFragment;
import app.debugger.LogAdapter;

/**
 * Stand-in for the Tapdaq SDK's debugger host activity, which no registry serves. It opens on the
 * debugger menu and shows a screen in up to three panes: a main fragment, a second fragment under
 * it, and, when the second is a tester, that tester's event log. It keeps the placement typed in
 * the nav panel.
 */
public class TMTestActivity extends FragmentActivity {
    public String placement;
    public int mainPaneId;
    public int secondPaneId;
    public int logPaneId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mainPaneId = addPane(root);
        secondPaneId = addPane(root);
        logPaneId = addPane(root);
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(mainPaneId, new DebuggerMenuFragment()).commitNow();
        }
    }

    public int addPane(LinearLayout root) {
        FrameLayout pane = new FrameLayout(this);
        pane.setId(View.generateViewId());
        root.addView(pane, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return pane.getId();
    }

    /**
     * Shows main in the first pane and second (or nothing) in the second; a tester's log goes to
     * the third pane. With addToBackStack, Back returns to the previous screen.
     */
    public void showFragments(Fragment main, Fragment second, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(mainPaneId, main);
        removePane(transaction, secondPaneId);
        removePane(transaction, logPaneId);
        if (second != null) {
            transaction.add(secondPaneId, second);
            if (second instanceof BaseDebugFragment) {
                BaseDebugFragment tester = (BaseDebugFragment) second;
                if (tester.logAdapter == null) {
                    tester.logAdapter = new LogAdapter(this, new ArrayList<String>());
                }
                transaction.add(logPaneId, new DebuggerLogFragment(tester.logAdapter));
            }
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void removePane(FragmentTransaction transaction, int paneId) {
        Fragment current = getSupportFragmentManager().findFragmentById(paneId);
        if (current != null) {
            transaction.remove(current);
        }
    }
}
