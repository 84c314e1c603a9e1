/*
 * Shows a fixed catalogue of 28 TV channels as a two-column grid inside a tab. onCreate builds the
 * channel list once per fragment instance, and onCreateView inflates the layout, finds its
 * RecyclerView and hands that same list to a RecycleViewAdapter2 under a GridLayoutManager. The
 * fragment lifecycle runs onAttach, then onCreate, then onCreateView, then onViewCreated, so the
 * list always exists before the adapter reads it. onAttach requires the host activity to implement
 * ItemFragment.OnListFragmentInteractionListener and throws otherwise, so this fragment can only
 * live in such an activity.
 */
package com.ixrorex.tvromaniaconnect.TabActivities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrorex.tvromaniaconnect.CanalTV;
import com.ixrorex.tvromaniaconnect.ItemFragment;
import com.ixrorex.tvromaniaconnect.R;
import com.ixrorex.tvromaniaconnect.RecycleViewAdapter2;
import com.ixrorex.tvromaniaconnect.dummy.DummyContent;

import java.util.ArrayList;
import java.util.List;

public class GeneraleFragment extends Fragment {

    RecyclerView myrv;
    List<CanalTV> lstCanal;
    RecycleViewAdapter2 myadapter;
    View rootView;
    /**
     * Holds the host activity after onAttach has checked and cast it; the shown code only assigns
     * it.
     */
    private ItemFragment.OnListFragmentInteractionListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate rather than onCreateView, so a view that is torn down and recreated
        // for the same fragment instance reuses this list instead of rebuilding it. Each entry
        // carries a display name, the same second string "Categorie " and a drawable resource id
        // for the logo, and entries appear in the grid in insertion order.
        lstCanal = new ArrayList<>();
        lstCanal.add(new CanalTV("ANTENA 1","Categorie ",R.drawable.antena1));
        lstCanal.add(new CanalTV("ANTENA 3","Categorie ",R.drawable.antena3));
        lstCanal.add(new CanalTV("B1 TV","Categorie ",R.drawable.b1tv));
        lstCanal.add(new CanalTV("CARTOON","Categorie ",R.drawable.cartoonnetwoek));
        lstCanal.add(new CanalTV("CAT TV","Categorie ",R.drawable.cattv));
        lstCanal.add(new CanalTV("CREDO TV","Categorie ",R.drawable.credotv));
        lstCanal.add(new CanalTV("DIASPORA TV","Categorie ",R.drawable.diasporatv));
        lstCanal.add(new CanalTV("DIGI 24","Categorie ",R.drawable.digi24));
        lstCanal.add(new CanalTV("DISNEY CHANNEL","Categorie ",R.drawable.disneychannel));
        lstCanal.add(new CanalTV("DISNEY JUNIOR","Categorie ",R.drawable.disneyjunior));
        lstCanal.add(new CanalTV("EUROSPORT 1","Categorie ",R.drawable.eurosport1));
        lstCanal.add(new CanalTV("EUROSPORT 2","Categorie ",R.drawable.eurosport2));
        lstCanal.add(new CanalTV("KANAL D","Categorie ",R.drawable.kanald));
        lstCanal.add(new CanalTV("MINIMAX","Categorie ",R.drawable.minimax));
        lstCanal.add(new CanalTV("NASUL TV","Categorie ",R.drawable.nasultv));
        lstCanal.add(new CanalTV("NICKELEDEON","Categorie ",R.drawable.nickeledeon));
        lstCanal.add(new CanalTV("PRO2HD","Categorie ",R.drawable.pro2hd));
        lstCanal.add(new CanalTV("PRO CINEMA","Categorie ",R.drawable.procinema));
        lstCanal.add(new CanalTV("PROTV HD","Categorie ",R.drawable.protvhd));
        lstCanal.add(new CanalTV("PROTV NEWS","Categorie ",R.drawable.protvnews));
        lstCanal.add(new CanalTV("PRO XD","Categorie ",R.drawable.proxhd));
        lstCanal.add(new CanalTV("REALITATEA TV","Categorie ",R.drawable.realitateatv));
        lstCanal.add(new CanalTV("SPERANTA TV","Categorie ",R.drawable.sperantatv));
        lstCanal.add(new CanalTV("TARAF TV","Categorie ",R.drawable.taraftv));
        lstCanal.add(new CanalTV("TRINITAS TV","Categorie ",R.drawable.trinitastv));
        lstCanal.add(new CanalTV("TVR1","Categorie ",R.drawable.tvr1));
        lstCanal.add(new CanalTV("UTV","Categorie ",R.drawable.utv));
        lstCanal.add(new CanalTV("ZUTV","Categorie ",R.drawable.zutv));


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getActivity() is non-null here because the fragment is attached while its view is being
        // created; the call logs the host activity under a debug tag.
        Log.d("INEBUNEESC",getActivity().toString());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing the container still lets the root's layout parameters resolve
        // against it.
        rootView = inflater.inflate(R.layout.generale_layout, container, false);
        myrv = rootView.findViewById(R.id.recycleview_alex);
        // A new adapter is created on each view creation, over the list built in onCreate.
        RecycleViewAdapter2 myadapter = new RecycleViewAdapter2(getContext(),lstCanal);
        // Span count 2 lays the 28 entries out as 14 full rows.
        myrv.setLayoutManager(new GridLayoutManager(getContext(),2));
        myrv.setAdapter(myadapter);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check runs at attach time, so a host activity lacking the interface fails at once
        // with a RuntimeException naming that activity, rather than failing later.
        if (context instanceof ItemFragment.OnListFragmentInteractionListener) {
            mListener = (ItemFragment.OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Declares an interface with the same name and method as ItemFragment's, but onAttach checks
     * and casts to ItemFragment's interface, not this nested one.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
