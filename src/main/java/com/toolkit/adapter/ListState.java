/*
 * Adapts a list of FileEntry rows to RecyclerView: onCreateViewHolder inflates one row layout and
 * wires its click handlers once, and onBindViewHolder then restyles every part of the row for the
 * entry at that position. The list is held by reference, so the caller changes it and notifies the
 * adapter.
 */
package com.toolkit.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.util.AdUtils;
import b.e.c.b_2;
import callbacks.ItemClickListener;

import com.bellatia.videolivewallpaper.R;
import com.toolkit.model.FileEntry;
import com.toolkit.util.FileUtils;

import java.util.ArrayList;

/**
 * A list of FileEntry rows: icon, title, subtitle and, on switch rows, a switch showing checked. A
 * header row shows its title large. Clicks and long clicks go to listener with the row position;
 * the switch itself takes no touches. Colours follow the stored theme at each bind.
 */
public class ListState extends RecyclerView.Adapter<ListState.Holder> {
    public final Context context;
    public final ArrayList<FileEntry> items;
    /**
     * Must be set before the first click or long click; it is read when the touch happens, not
     * when the row is made.
     */
    public ItemClickListener listener;

    public ListState(Context context, ArrayList<FileEntry> items) {
        this.context = context;
        this.items = items;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;
        public final Switch toggle;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv);
            title = view.findViewById(R.id.tv_title);
            subtitle = view.findViewById(R.id.tv_subtitle);
            toggle = view.findViewById(R.id.sw);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_list_state, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because holders are reused for other rows; it
                // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(v, holder.getAdapterPosition());
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FileEntry entry = items.get(position);
        // Every attribute is set on each bind, both branches included, because a recycled holder
        // still shows the values of its previous row.
        holder.itemView.setBackgroundResource(AdUtils.isLightTheme(context) ? R.drawable.bg_list_selector : R.drawable.bg_list_selector_dark);
        holder.icon.setVisibility(entry.icon == 0 ? View.GONE : View.VISIBLE);
        // An icon of 0 means none: the view is hidden and its old image is left in place.
        if (entry.icon != 0) {
            holder.icon.setImageResource(entry.icon);
            holder.icon.setColorFilter(AdUtils.getMainColor(context), PorterDuff.Mode.SRC_IN);
        }
        holder.title.setText(entry.title);
        // Header rows use 22sp, other rows 16sp.
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, entry.header ? 22 : 16);
        AdUtils.applyTextColor(context, holder.title);
        holder.subtitle.setText(entry.subtitle);
        holder.subtitle.setVisibility(FileUtils.isEmpty(entry.subtitle) ? View.GONE : View.VISIBLE);
        b_2.b(context, holder.subtitle);
        holder.toggle.setVisibility(entry.hasSwitch ? View.VISIBLE : View.GONE);
        // The checked state is set even when the switch is hidden.
        holder.toggle.setChecked(entry.checked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
