/*
 * Shows a fixed set of ten channel entries as a two-column grid. onCreate builds the list once per
 * fragment instance. Each entry holds a display name, the same "Categorie " label and a drawable
 * resource. onCreateView then inflates desene_layout, finds its RecyclerView and binds the list
 * through a RecycleViewAdapter2. Because onCreate runs before onCreateView, the list is always
 * ready when the grid is bound, and a recreated view reuses the same list.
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

public class DeseneAnimateFragment extends Fragment {

    public DeseneAnimateFragment() {

    }

    List<CanalTV> lstCanal;
    RecyclerView myrv;
    RecycleViewAdapter2 myadapter;

    View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A new list is assigned on each onCreate, so entries are never appended twice to an old
        // list. The insertion order below is the order the grid shows.
        lstCanal = new ArrayList<>();


        //DESENE si ANIMATE


        lstCanal.add(new CanalTV("CARTOON NETWORK", "Categorie ", R.drawable.cartoonnetwoek));
        lstCanal.add(new CanalTV("DISNEY CHANNEL", "Categorie ", R.drawable.disneychannel));
        lstCanal.add(new CanalTV("DISNEY JUNIOR", "Categorie ", R.drawable.disneyjunior));
        lstCanal.add(new CanalTV("MINIMAX", "Categorie ", R.drawable.minimax));
        lstCanal.add(new CanalTV("NICKELEDEON", "Categorie ", R.drawable.nickeledeon));
        lstCanal.add(new CanalTV("NICKELEDEON JUNIOR", "Categorie ", R.drawable.nickel_junior));
        lstCanal.add(new CanalTV("BOOMERANG", "Categorie ", R.drawable.boomerang));
        lstCanal.add(new CanalTV("MEGAMAX", "Categorie ", R.drawable.megamax));
        lstCanal.add(new CanalTV("JIMJAM", "Categorie ", R.drawable.jimjam));
        lstCanal.add(new CanalTV("DUCK TV", "Categorie ", R.drawable.ducktv));



    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.desene_layout, container, false);
        // recycleview_alex must exist in desene_layout; findViewById returns null otherwise, and
        // the next calls would throw.
        myrv = rootView.findViewById(R.id.recycleview_alex);
        RecycleViewAdapter2 myadapter = new RecycleViewAdapter2(getContext(), lstCanal);
        // Two columns, filled left to right, so the ten entries make five rows.
        myrv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        myrv.setAdapter(myadapter);

        return rootView;

    }


}
