package com.tellato.android.crosspromo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellato.android.ads.R;
import com.tellato.android.crosspromo.domain.LinkedAd;

import java.util.List;

public class AdAdapter extends BaseAdapter implements CrossPromoConst {
    private final Context context;
    private List<LinkedAd> items;
    /**
     * Ensures view events are sent once per adapter, not on every scroll redraw.
     */
    private boolean viewSent = false;

    Typeface typeFace = null;
    /**
     * Layout resource set by the host app; when set, it must contain imageAdIcon and
     * textViewAdTitle.
     */
    Integer adLayout = null;

    OnCrossClickListener onCrossClickListener = null;
    OnCrossViewListener onCrossViewListener = null;

    /**
     * Constructor for the Ad Adapter
     *
     * @param context The context and it usually should be the activity.
     * @param items   The cross promo ads.
     */
    public AdAdapter(Context context, List<LinkedAd> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return items.get(i).getId();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Recycled rows are reused as they are, so a layout change after rows exist only applies
        // to newly inflated rows.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //When the main app sends a custom layout
            if (adLayout != null) {
                // Inflating with a null parent discards the layout parameters of the root element.
                view = inflater.inflate(adLayout, null);
            } else {
                view = inflater.inflate(R.layout.item_ad, null);
            }
        }

        LinkedAd linkedAd = items.get(position);

        //The Ad Icon
        ImageView imageAdIcon = (ImageView) view.findViewById(R.id.imageAdIcon);
        if (linkedAd.getResource() != null) {
            // A local resource id takes precedence over the remote image URL. A recycled row may
            // still be loading an earlier ad's image, so that load is cancelled first.
            new PicassoBigCache().getPicassoBigCache(context).cancelRequest(imageAdIcon);
            imageAdIcon.setImageResource(linkedAd.getResource());
        } else {
            // Tagging the view with the URL lets the current target be checked when a recycled row
            // is loaded again.
            imageAdIcon.setTag(linkedAd.getImgResource());
            new PicassoBigCache().getPicassoBigCache(context).load(linkedAd.getImgResource()).into(imageAdIcon);
        }

        //The Ad Title
        TextView textViewAdTitle = (TextView) view.findViewById(R.id.textViewAdTitle);
        textViewAdTitle.setText(linkedAd.getTitle());
        if (typeFace != null) {
            textViewAdTitle.setTypeface(typeFace);
        }

        // Report a view of every item once, on the first getView call
        if (!viewSent && onCrossViewListener != null) {
            // Reports every item, including ones not yet on screen; items added after this point
            // are never reported.
            for (LinkedAd linkedAdReport : items) {
                onCrossViewListener.onItemView(linkedAdReport);
            }
            viewSent = true;
        }

        return view;
    }

    /**
     * Add a new item to the existent list..
     *
     * @param item The Linked Ad.
     */
    public void addItem(LinkedAd item) {
        // Callers must call notifyDataSetChanged afterwards for the list to refresh.
        items.add(item);
    }

    /**
     * Add all items to the existent list..
     *
     * @param items The list of all Linked Ads.
     */
    public void addAll(List<LinkedAd> items) {
        // Fails if the list given to the constructor does not support add, because the adapter
        // mutates that same list.
        this.items.addAll(items);
    }

    /**
     * Get the OnCrossClickListener
     *
     * @return OnCrossClickListener The listener that is {@link com.tellato.android.crosspromo.OnCrossClickListener}.
     */
    public OnCrossClickListener getOnCrossClickListener() {
        return onCrossClickListener;
    }

    /**
     * Define the OnCrossClickListener
     *
     * @param onCrossClickListener The listener that is {@link com.tellato.android.crosspromo.OnCrossClickListener}.
     */
    public void setOnCrossClickListener(OnCrossClickListener onCrossClickListener) {
        this.onCrossClickListener = onCrossClickListener;
    }

    /**
     * Get the OnCrossViewListener
     *
     * @return onCrossViewListener The listener that is {@link com.tellato.android.crosspromo.OnCrossViewListener}.
     */
    public OnCrossViewListener getOnCrossViewListener() {
        return onCrossViewListener;
    }

    /**
     * Define the OnCrossViewListener
     *
     * @param onCrossViewListener The listener that is {@link com.tellato.android.crosspromo.OnCrossViewListener}.
     */
    public void setOnCrossViewListener(OnCrossViewListener onCrossViewListener) {
        this.onCrossViewListener = onCrossViewListener;
    }

    public void setTypeFace(Typeface typeFace) {
        this.typeFace = typeFace;
    }

    public void setAdLayout(Integer adLayout) {
        this.adLayout = adLayout;
    }
}
