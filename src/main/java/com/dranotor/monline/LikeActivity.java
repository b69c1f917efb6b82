/*
 * Shows the stored favorites as a three-column grid of cover images and titles. onCreate binds the
 * views and sets up the toolbar with an up button handled by LikeCloseClickListener. It then loads
 * the favorites once from CartoonStorage and attaches FavAdapter, which reads that list directly.
 */
package com.dranotor.monline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dranotor.monline.readeronline.R;

import app.listener.CartoonStorage;
import app.listener.LikeCloseClickListener;
import app.listener.FavItemInfoClickListener;
import app.listener.model.AdItem;

import java.util.ArrayList;

public class LikeActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public SuperRecyclerView recyclerView;
    /**
     * Loaded only in onCreate, so favorites saved elsewhere appear only when this activity is
     * created again.
     */
    public ArrayList<AdItem> favorites;
    public FavAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like);

        ButterKnife.bind(this);

        toolbar.setTitle("Favorites");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here, because the toolbar was just installed as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new LikeCloseClickListener(this));

        favorites = CartoonStorage.loadCartoons(LikeActivity.this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new FavAdapter();
        recyclerView.setAdapter(adapter);
    }

    public class FavAdapter extends RecyclerView.Adapter<FavAdapter.MyViewHolder> {
        /**
         * Gives code that receives this adapter a way to reach the enclosing activity.
         */
        public LikeActivity likeActivity = LikeActivity.this;
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView imgRecent;
            public TextView tvName;

            public MyViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);
            }
        }

        @Override
        public FavAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fav_list_row, parent, false);

            return new FavAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FavAdapter.MyViewHolder holder, int position) {

            // Position indexes the activity's favorites list, so that list and getItemCount must
            // stay in step.
            AdItem ad = favorites.get(position);
            // The cover loads from the stored image URL as it is, without the suffix the detail
            // page appends.
            Glide
                    .with(LikeActivity.this)
                    .load(ad.image)
                    .into(holder.imgRecent);
            holder.tvName.setText(ad.title);
            // The listener gets the adapter and the row position.
            holder.itemView.setOnClickListener(new FavItemInfoClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return favorites.size();
        }
    }
}
