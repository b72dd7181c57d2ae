package app.debugger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import util.ResourceHelper;

public class DebuggerInfoFragment extends Fragment
{
  public ListView listView;
  public DebuggerInfoAdapter adapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The context comes from requireContext(), the same one used to resolve resource ids, so that lookups match
    // the inflating context.
    View view = inflater.inflate(ResourceHelper.getIdentifier(requireContext(), "layout", "debugger_info_fragment"), new FrameLayout(requireContext()));
    listView = view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "debugger_info_listview"));
    adapter = new DebuggerInfoAdapter(requireContext());
    listView.setAdapter(adapter);
    return view;
  }
}
