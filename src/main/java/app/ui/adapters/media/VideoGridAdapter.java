/*
 * Each bind starts a thumbnail load on a new thread only when the cell's image is tagged with a
 * different path, then sets the duration, pick number and overlay from the MediaItem; the adapter
 * only reads items and never changes it.
 */
package app.ui.adapters.media;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.util.AdUtils;
import app.ui.models.media.MediaItem;
import b.e.c.b_2;
import callbacks.ItemClickListener;

import com.bellatia.videolivewallpaper.R;
import com.toolkit.task.ThumbnailLoader;

import java.util.ArrayList;

/**
 * The picker's grid: square cells of size px with padding between them, each the video's
 * thumbnail, its duration when showDuration, and its pick number while selected. Clicks and long
 * clicks go to listener with the position.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<MediaItem> items;
    public final int size;
    /**
     * With padding 8, the grid's 4 plus a cell's 4 margin make 8 at the edges, and two neighbours'
     * 4 + 4 make 8 between cells; an odd value rounds down, so 7 gives 3 + 3 = 6.
     */
    public final int padding;
    public final boolean showDuration;
    /**
     * Must be set before the first click, because both click handlers call it without a null
     * check.
     */
    public ItemClickListener listener;

    public VideoGridAdapter(Activity activity, ArrayList<MediaItem> items, int size, int padding, boolean showDuration) {
        this.activity = activity;
        this.items = items;
        this.size = size;
        this.padding = padding;
        this.showDuration = showDuration;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView duration;
        public final TextView index;
        public final View selectedView;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv);
            duration = view.findViewById(R.id.tv);
            index = view.findViewById(R.id.tv_index);
            selectedView = view.findViewById(R.id.view_selected);
        }
    }

    /** Half the padding around the grid and around each cell makes the padding between cells. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(activity).inflate(R.layout.item_video_grid, parent, false));
        // The cast holds because the view was inflated against parent and so carries the
        // RecyclerView's layout params, which are margin params; only the height is fixed here.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        params.height = size;
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // The circle takes the main colour once, when the holder is made, so a changed colour
        // shows only on cells created afterwards.
        circle.setColor(AdUtils.getMainColor(activity));
        holder.index.setBackground(circle);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the listener gets the cell's
                // current position rather than the one it was bound at.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(v, holder.getAdapterPosition());
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MediaItem item = items.get(position);
        String path = item.file.getPath();
        // A cell rebound for the same video (its pick number changed) keeps its thumbnail.
        if (!path.equals(holder.image.getTag())) {
            holder.image.setTag(path);
            // Clearing first keeps a reused cell from showing the previous video's thumbnail until
            // the new one arrives.
            holder.image.setImageDrawable(null);
            new Thread(new ThumbnailLoader(activity, size, b_2.a(path), path, holder.image)).start();
        }
        holder.duration.setVisibility(showDuration ? View.VISIBLE : View.GONE);
        // duration is in ms, so 95000 becomes 95 s and shows as "01:35".
        holder.duration.setText(DateUtils.formatElapsedTime(item.duration / 1000));
        holder.index.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        holder.index.setText(String.valueOf(item.selectionIndex));
        holder.selectedView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
