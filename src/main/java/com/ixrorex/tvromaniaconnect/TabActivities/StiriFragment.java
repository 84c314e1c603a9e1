/*
 * Shows eight news channels in a two-column grid for one tab. onCreate fills the list once per
 * fragment instance. onCreateView inflates generale_layout, which is shared with other tabs, finds
 * the RecyclerView by id and attaches a RecycleViewAdapter2 over that list with a
 * GridLayoutManager.
 */
package com.ixrorex.tvromaniaconnect.TabActivities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrorex.tvromaniaconnect.CanalTV;
import com.ixrorex.tvromaniaconnect.R;
import com.ixrorex.tvromaniaconnect.RecycleViewAdapter2;

import java.util.ArrayList;
import java.util.List;

public class StiriFragment extends Fragment {

    RecyclerView myrv;
    List<CanalTV> lstCanal;
    RecycleViewAdapter2 myadapter;
    View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Eight entries in insertion order, each with a display name, the same "Categorie " string
        // and a logo drawable id.
        lstCanal = new ArrayList<>();
        lstCanal.add(new CanalTV("REALITATEA TV", "Categorie ", R.drawable.realitateatv));
        lstCanal.add(new CanalTV("DIGI 24", "Categorie ", R.drawable.digi24));
        lstCanal.add(new CanalTV("B1 TV", "Categorie ", R.drawable.b1tv));
        lstCanal.add(new CanalTV("PROTV NEWS", "Categorie ", R.drawable.protvnews));
        lstCanal.add(new CanalTV("NASUL TV", "Categorie ", R.drawable.nasultv));
        lstCanal.add(new CanalTV("ANTENA 3", "Categorie ", R.drawable.antena3));
        lstCanal.add(new CanalTV("ROMANIA24", "Categorie ", R.drawable.romania24));
        lstCanal.add(new CanalTV("NATIONAL 24 PLUS", "Categorie ", R.drawable.national24));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This tab inflates the shared generale_layout, so it depends on that layout keeping a
        // RecyclerView with id recycleview_alex.
        rootView = inflater.inflate(R.layout.generale_layout, container, false);
        myrv = rootView.findViewById(R.id.recycleview_alex);
        RecycleViewAdapter2 myadapter = new RecycleViewAdapter2(getContext(),lstCanal);
        // Two columns arrange the eight entries as four full rows.
        myrv.setLayoutManager(new GridLayoutManager(getContext(),2));
        myrv.setAdapter(myadapter);
        return rootView;

    }
    /**
     * Only delegates to the base class.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
