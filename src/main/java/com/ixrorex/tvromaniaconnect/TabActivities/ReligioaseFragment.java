/*
 * Shows three religious channels in a two-column grid for one tab. onCreate builds the list once
 * per fragment instance. onCreateView inflates religioase_layout, locates the RecyclerView by id
 * and binds a RecycleViewAdapter2 to the list with a GridLayoutManager.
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

public class ReligioaseFragment extends Fragment {

    RecyclerView myrv;
    List<CanalTV> lstCanal;
    RecycleViewAdapter2 myadapter;
    View rootView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Three entries in two columns give two rows, the second holding a single cell in its left
        // column.
        lstCanal = new ArrayList<>();
        lstCanal.add(new CanalTV("CREDO TV","Categorie ",R.drawable.credotv));
        lstCanal.add(new CanalTV("TRINITAS TV","Categorie ",R.drawable.trinitastv));
        lstCanal.add(new CanalTV("SPERANTA TV","Categorie ",R.drawable.sperantatv));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout must contain a RecyclerView with id recycleview_alex, or myrv is null and the
        // next call throws.
        rootView = inflater.inflate(R.layout.religioase_layout, container,false);
        myrv = rootView.findViewById(R.id.recycleview_alex);
        RecycleViewAdapter2 myadapter = new RecycleViewAdapter2(getContext(),lstCanal);
        myrv.setLayoutManager(new GridLayoutManager(getContext(),2));
        myrv.setAdapter(myadapter);
        return rootView;


    }
}
