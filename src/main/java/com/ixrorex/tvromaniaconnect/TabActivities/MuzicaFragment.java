/*
 * Shows six music channels as a two-column grid in a tab. onCreate fills the channel list once per
 * fragment instance. onCreateView then inflates muzica_layout, finds its RecyclerView and binds a
 * RecycleViewAdapter2 over that list with a GridLayoutManager. The list must exist before the
 * adapter reads it, which the fragment lifecycle guarantees by running onCreate before
 * onCreateView.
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

public class MuzicaFragment extends Fragment {

    RecyclerView myrv;
    List<CanalTV> lstCanal;
    RecycleViewAdapter2 myadapter;
    View rootView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entries keep insertion order in the grid; each pairs a name with the shared "Categorie "
        // string and a logo drawable id.
        lstCanal = new ArrayList<>();
        lstCanal.add(new CanalTV("UTV","Categorie ",R.drawable.utv));
        lstCanal.add(new CanalTV("ZU TV","Categorie ",R.drawable.zutv));
        lstCanal.add(new CanalTV("KISS TV","Categorie ",R.drawable.kiss));
        lstCanal.add(new CanalTV("TARAF TV","Categorie ",R.drawable.taraftv));
        lstCanal.add(new CanalTV("ETNO TV","Categorie ",R.drawable.etnotv));
        lstCanal.add(new CanalTV("FAVORIT TV","Categorie ",R.drawable.favourit));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false since the fragment manager attaches the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.muzica_layout, container,false);
        myrv = rootView.findViewById(R.id.recycleview_alex);
        RecycleViewAdapter2 myadapter = new RecycleViewAdapter2(getContext(),lstCanal);
        // Two columns turn the six entries into three full rows.
        myrv.setLayoutManager(new GridLayoutManager(getContext(),2));
        myrv.setAdapter(myadapter);
        return rootView;

    }

    /**
     * Only forwards to the base class and adds no behaviour after the view exists.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
