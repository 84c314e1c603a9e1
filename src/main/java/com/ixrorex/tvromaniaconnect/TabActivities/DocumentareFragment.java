/*
 * Shows a fixed set of seventeen channel entries as a two-column grid. onCreate fills the list
 * once per fragment instance, pairing each display name with the shared "Categorie " label and a
 * drawable resource. onCreateView inflates documentare_layout, looks up its RecyclerView and binds
 * the list through a RecycleViewAdapter2. The list is built before the view, so binding never sees
 * it empty. When the view is recreated, the same list is bound again without being rebuilt.
 */
package com.ixrorex.tvromaniaconnect.TabActivities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrorex.tvromaniaconnect.CanalTV;
import com.ixrorex.tvromaniaconnect.R;
import com.ixrorex.tvromaniaconnect.RecycleViewAdapter2;

import java.util.ArrayList;
import java.util.List;

public class DocumentareFragment extends Fragment {

    public DocumentareFragment() {

    }

    List<CanalTV> lstCanal;
    RecyclerView myrv;
    RecycleViewAdapter2 myadapter;

    View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A new list is created on each onCreate instead of being appended to, so repeated
        // creation cannot duplicate entries. The order of the additions below is the order on
        // screen.
        lstCanal = new ArrayList<>();


        //DOCUMENTARE

        lstCanal.add(new CanalTV("DISCOVERY CHANNEL", "Categorie ", R.drawable.discover_ch));
        lstCanal.add(new CanalTV("DISCOVERY ID", "Categorie ", R.drawable.discoverch_id));
        lstCanal.add(new CanalTV("DISCOVERY SCIENCE", "Categorie ", R.drawable.discovery_science));
        lstCanal.add(new CanalTV("ANIMAL PLANET", "Categorie ", R.drawable.animal_planet));
        lstCanal.add(new CanalTV("NATIONAL GEOGRAPHIC", "Categorie ", R.drawable.national_geographic));
        lstCanal.add(new CanalTV("NATIONAL GEOGRAPHIC WILD", "Categorie ", R.drawable.national_wild));
        lstCanal.add(new CanalTV("HISTORY", "Categorie ", R.drawable.history));
        lstCanal.add(new CanalTV("TRAVEL CHANNEL", "Categorie ", R.drawable.travel_ch));
        lstCanal.add(new CanalTV("TLC", "Categorie ", R.drawable.tlc));
        lstCanal.add(new CanalTV("VIASAT HISTORY", "Categorie ", R.drawable.viasat_history));
        lstCanal.add(new CanalTV("VIASAT NATURE", "Categorie ", R.drawable.viasat_nature));
        lstCanal.add(new CanalTV("VIASAT EXPLORE", "Categorie ", R.drawable.viasat_explore));
        lstCanal.add(new CanalTV("FISHING AND HAUNTING", "Categorie ", R.drawable.fish_haunting));
        lstCanal.add(new CanalTV("FINE LIVING", "Categorie ", R.drawable.fineliving));
        lstCanal.add(new CanalTV("CBS", "Categorie ", R.drawable.cbs));
        lstCanal.add(new CanalTV("BBC", "Categorie ", R.drawable.bbc));
        lstCanal.add(new CanalTV("TV PAPRIKA", "Categorie ", R.drawable.tvpaprika));


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.documentare_layout, container, false);


        // findViewById returns null if documentare_layout lacks recycleview_alex, and
        // setLayoutManager would then throw.
        myrv = rootView.findViewById(R.id.recycleview_alex);
        // A new adapter is created each time the view is built, always over the same lstCanal,
        // which the shown code never changes after onCreate.
        RecycleViewAdapter2 myadapter = new RecycleViewAdapter2(getContext(), lstCanal);
        // Two columns: seventeen entries give eight full rows plus one row holding a single cell.
        myrv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        myrv.setAdapter(myadapter);

        return rootView;

    }


}
