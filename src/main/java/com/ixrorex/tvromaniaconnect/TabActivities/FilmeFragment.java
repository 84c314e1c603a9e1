/*
 * Shows a fixed set of eighteen channel entries as a two-column grid. onCreate builds the list
 * once per fragment instance, each entry pairing a name and the shared "Categorie " label with a
 * drawable resource. onCreateView inflates muzica_layout, finds its RecyclerView and binds the
 * list through a RecycleViewAdapter2. Because onCreate precedes onCreateView, the list is complete
 * before binding, and a recreated view reuses it.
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

public class FilmeFragment extends Fragment {

    public FilmeFragment() {

    }

    List<CanalTV> lstCanal;
    RecyclerView myrv;
    RecycleViewAdapter2 myadapter;

    View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A fresh list is assigned on each onCreate, so entries are never duplicated. The
        // insertion order below is the order in which the grid shows them.
        lstCanal = new ArrayList<>();


        //FILME


        lstCanal.add(new CanalTV("PRO2", "Categorie ", R.drawable.pro2));
        lstCanal.add(new CanalTV("PRO CINEMA", "Categorie ", R.drawable.procinema));
        lstCanal.add(new CanalTV("HBO", "Categorie ", R.drawable.hbo));
        lstCanal.add(new CanalTV("HBO2", "Categorie ", R.drawable.hbo2));
        lstCanal.add(new CanalTV("HBO3", "Categorie ", R.drawable.hbo3));
        lstCanal.add(new CanalTV("AXN", "Categorie ", R.drawable.axn));
        lstCanal.add(new CanalTV("AXN BLACK", "Categorie ", R.drawable.axn_black));
        lstCanal.add(new CanalTV("AXN WHITE", "Categorie ", R.drawable.axn_white));
        lstCanal.add(new CanalTV("AXN SPIN", "Categorie ", R.drawable.axn_spin));
        lstCanal.add(new CanalTV("FILM CAFE", "Categorie ", R.drawable.filmcafe));
        lstCanal.add(new CanalTV("PARAMOUNT CHANNEL", "Categorie ", R.drawable.paramount));
        lstCanal.add(new CanalTV("DIVA UNIVERSAL", "Categorie ", R.drawable.diva));
        lstCanal.add(new CanalTV("COMEDY CENTRAL", "Categorie ", R.drawable.comedy_central));
        lstCanal.add(new CanalTV("BOLLYWOOD", "Categorie ", R.drawable.bollywood));
        lstCanal.add(new CanalTV("HAPPY CHANNEL", "Categorie ", R.drawable.happy_ch));
        lstCanal.add(new CanalTV("CINEMAX", "Categorie ", R.drawable.cinemax));
        lstCanal.add(new CanalTV("AMC", "Categorie ", R.drawable.amc));
        lstCanal.add(new CanalTV("TV1000", "Categorie ", R.drawable.tv1000));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // muzica_layout must contain a RecyclerView with id recycleview_alex; otherwise
        // findViewById returns null and the calls after it throw.
        rootView = inflater.inflate(R.layout.muzica_layout, container, false);
        myrv = rootView.findViewById(R.id.recycleview_alex);
        // Each view gets its own adapter over the same list, which the shown code never changes
        // after onCreate.
        RecycleViewAdapter2 myadapter = new RecycleViewAdapter2(getContext(), lstCanal);
        // Two columns, filled left to right: eighteen entries give nine full rows.
        myrv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        myrv.setAdapter(myadapter);

        return rootView;
    }
}
