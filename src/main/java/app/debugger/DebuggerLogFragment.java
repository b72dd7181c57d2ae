/*
 * Shows a log list in a fragment, using a LogAdapter passed through the constructor; onCreateView
 * inflates the layout and attaches that adapter to its ListView.
 */
package app.debugger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import util.ResourceHelper;

public class DebuggerLogFragment extends Fragment
{
  public LogAdapter adapter;

  /**
   * With this constructor adapter stays null, so the list is given no adapter.
   */
  public DebuggerLogFragment()
  {
  }

  public DebuggerLogFragment(LogAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The layout id is resolved with requireContext() while the root FrameLayout is built with requireActivity().
    View view = inflater.inflate(ResourceHelper.getIdentifier(requireContext(), "layout", "debugger_log_fragment"), new FrameLayout(requireActivity()));
    ListView listView = view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "debugger_log_listview"));
    listView.setAdapter(adapter);
    return view;
  }
}
