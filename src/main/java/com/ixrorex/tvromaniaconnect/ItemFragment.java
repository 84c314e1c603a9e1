package com.ixrorex.tvromaniaconnect;

import androidx.fragment.app.Fragment;

import com.ixrorex.tvromaniaconnect.dummy.DummyContent;

/**
 * Holds the listener interface that a list fragment's host implements.
 */
public class ItemFragment extends Fragment {

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
