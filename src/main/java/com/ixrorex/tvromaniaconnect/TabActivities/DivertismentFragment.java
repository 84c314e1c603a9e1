/*
 * Shows a fixed set of nine channel entries as a two-column grid. onCreate builds the list once
 * per fragment instance, and each entry carries a name, the shared "Categorie " label and a
 * drawable resource. onCreateView inflates divertisment_layout, finds the RecyclerView and binds
 * the list through a RecycleViewAdapter2. The list exists before any view is created, and a
 * recreated view reuses it unchanged.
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

public class DivertismentFragment extends Fragment {


    public DivertismentFragment() {

    }

    List<CanalTV> lstCanal;
    RecyclerView myrv;
    RecycleViewAdapter2 myadapter;

    View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A fresh list is built on each onCreate, so nothing is appended twice. The order of the
        // calls below is the order the grid shows.
        lstCanal = new ArrayList<>();


        //DIVERTISMENT

        lstCanal.add(new CanalTV("ANTENA 1", "Categorie ", R.drawable.antena1));
        lstCanal.add(new CanalTV("KANAL D", "Categorie ", R.drawable.kanald));
        lstCanal.add(new CanalTV("PRO TV", "Categorie ", R.drawable.protvhd));
        lstCanal.add(new CanalTV("PRIMA TV", "Categorie ", R.drawable.primatv));
        lstCanal.add(new CanalTV("TVR1", "Categorie ", R.drawable.tvr1));
        lstCanal.add(new CanalTV("TVR2", "Categorie ", R.drawable.tvr2));
        lstCanal.add(new CanalTV("TVR3", "Categorie ", R.drawable.tvr3));
        lstCanal.add(new CanalTV("ANTENA STARS", "Categorie ", R.drawable.antena_stars));
        lstCanal.add(new CanalTV("NATIONAL TV", "Categorie ", R.drawable.national_tv));



    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.divertisment_layout, container, false);
        // divertisment_layout must contain a view with id recycleview_alex, or findViewById
        // returns null and the following calls throw.
        myrv = rootView.findViewById(R.id.recycleview_alex);
        RecycleViewAdapter2 myadapter = new RecycleViewAdapter2(getContext(), lstCanal);
        // Two columns: nine entries give four full rows and a last row with a single cell.
        myrv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        myrv.setAdapter(myadapter);

        return rootView;

    }


    /**
     * Adds nothing beyond the base behaviour; the grid is fully set up in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
