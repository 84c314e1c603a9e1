/*
 * Shows 13 sports channels in a two-column grid for one tab. The channel list is filled in
 * onCreate, so it is built once per fragment instance. onCreateView inflates generale_layout,
 * which is shared with the general tab, finds its RecyclerView and binds a RecycleViewAdapter2
 * over the list with a GridLayoutManager.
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

public class SportFragment extends Fragment {

    RecyclerView myrv;
    List<CanalTV> lstCanal;
    RecycleViewAdapter2 myadapter;
    View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Insertion order is display order. Each entry pairs a display name with the shared
        // "Categorie " string and a drawable id for its logo.
        lstCanal = new ArrayList<>();
        lstCanal.add(new CanalTV("EUROSPORT 1","Categorie ",R.drawable.eurosport1));
        lstCanal.add(new CanalTV("EUROSPORT 2","Categorie ",R.drawable.eurosport2));
        lstCanal.add(new CanalTV("PRO X","Categorie ",R.drawable.proxhd));
        lstCanal.add(new CanalTV("DIGI SPORT 1","Categorie ",R.drawable.digi_sp1));
        lstCanal.add(new CanalTV("DIGI SPORT 2","Categorie ",R.drawable.digi_sp2));
        lstCanal.add(new CanalTV("DIGI SPORT 3","Categorie ",R.drawable.digi_sp3));
        lstCanal.add(new CanalTV("DIGI SPORT 4","Categorie ",R.drawable.digi_sp4));
        lstCanal.add(new CanalTV("TELEKOM SPORT 1","Categorie ",R.drawable.tk_sp1));
        lstCanal.add(new CanalTV("TELEKOM SPORT 2","Categorie ",R.drawable.tk_sp2));
        lstCanal.add(new CanalTV("TELEKOM SPORT 3","Categorie ",R.drawable.tk_sp3));
        lstCanal.add(new CanalTV("TELEKOM SPORT 4","Categorie ",R.drawable.tk_sp4));
        lstCanal.add(new CanalTV("LOOK SPORT","Categorie ",R.drawable.looksport));
        lstCanal.add(new CanalTV("LOOK PLUS","Categorie ",R.drawable.lookplus));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This tab reuses generale_layout, so any change to that layout, including the
        // recycleview_alex id, also affects this tab.
        rootView = inflater.inflate(R.layout.generale_layout, container,false);
        myrv = rootView.findViewById(R.id.recycleview_alex);
        RecycleViewAdapter2 myadapter = new RecycleViewAdapter2(getContext(),lstCanal);
        // With span count 2, the 13 entries fill six full rows and leave one cell alone in a
        // seventh row.
        myrv.setLayoutManager(new GridLayoutManager(getContext(),2));
        myrv.setAdapter(myadapter);
        return rootView;

    }
}
