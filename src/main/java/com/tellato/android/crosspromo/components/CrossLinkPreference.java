/*
 * Shows one cross-promotion ad as a row in a settings screen, with an icon and a title, and opens
 * the ad's link when the row is tapped. An instance is built either from XML, where url, label and
 * icon are read from a custom attribute namespace, or in code from a LinkedAd; only the LinkedAd
 * path fills the row. onCreateView inflates either the custom adLayout or item_ad, fills the icon
 * from a drawable resource or a remote image, sets the title, installs a click handler and then
 * notifies the view listener. adLayout and onCrossViewListener are read when the view is created,
 * so set them before that; onCrossClickListener is read at click time.
 */
package com.tellato.android.crosspromo.components;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.R;
import com.tellato.android.crosspromo.ClickAdsTask;
import com.tellato.android.crosspromo.CrossPromoConst;
import com.tellato.android.crosspromo.OnCrossClickListener;
import com.tellato.android.crosspromo.OnCrossViewListener;
import com.tellato.android.crosspromo.PicassoBigCache;
import com.tellato.android.crosspromo.domain.LinkedAd;

public class CrossLinkPreference extends Preference implements CrossPromoConst {

    /**
     * Every constructor sets this; the click handler passes it to ClickAdsTask.
     */
    Context context;
    /**
     * Null selects the default item_ad layout.
     */
    Integer adLayout = null;
    OnCrossClickListener onCrossClickListener;
    OnCrossViewListener onCrossViewListener;
    /**
     * Attribute namespace that setValuesFromXml looks up; the XML must declare its custom
     * attributes under this exact URI.
     */
    private static final String JALBEZA = "http://jalbeza.com";
    /**
     * Set only by the LinkedAd constructor; when it is null, onCreateView returns the inflated
     * layout with no ad data and no click handler.
     */
    private LinkedAd linkedAd;
    private View layout;
    private String url = "";
    private String label = "";
    private int iconId;

    public CrossLinkPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference(context, attrs);
    }

    public CrossLinkPreference(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initPreference(context, attrs);
    }

    /**
     * Skips initPreference, so url, label and iconId keep their defaults of "", "" and 0.
     */
    public CrossLinkPreference(Context context, LinkedAd linkedAd) {
        super(context);
        this.linkedAd = linkedAd;
        this.context = context;
    }

    private void initPreference(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null)
            setValuesFromXml(attrs);
    }

    /**
     * An attribute missing from the XML falls back to "" for the strings and to 0 for the icon.
     */
    private void setValuesFromXml(AttributeSet attrs) {
        url = getAttributeStringValue(attrs, JALBEZA, "url", "");
        label = getAttributeStringValue(attrs, JALBEZA, "label", "");
        iconId = attrs.getAttributeResourceValue(JALBEZA, "icon", 0);
    }

    /**
     * getAttributeValue returns null for an absent attribute, which is replaced here by
     * defaultValue.
     */
    private String getAttributeStringValue(AttributeSet attrs,
                                           String namespace, String name, String defaultValue) {
        String value = attrs.getAttributeValue(namespace, name);
        if (value == null)
            value = defaultValue;

        return value;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // Any exception is logged and the method then returns the layout field, which is null if
        // inflation failed on the first call.
        try {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A custom layout must contain imageAdIcon and textViewAdTitle; if one is missing,
            // findViewById returns null, the next call throws, and the exception is caught below.
            layout = adLayout != null ? inflater.inflate(adLayout, parent, false) : inflater.inflate(
                    R.layout.item_ad, parent, false);
            CCLog.i("Cross promo click: " + linkedAd);
            if (linkedAd != null) {
                ImageView imageAdIcon = (ImageView) layout
                        .findViewById(R.id.imageAdIcon);
                imageAdIcon.setVisibility(View.VISIBLE);
                // A local drawable id takes precedence over the image URL; the URL is stored as
                // the view's tag before the asynchronous load starts.
                if (linkedAd.getResource() != null) {
                    imageAdIcon.setImageResource(linkedAd.getResource());
                } else {
                    imageAdIcon.setTag(linkedAd.getImgResource());
                    new PicassoBigCache().getPicassoBigCache(getContext()).load(linkedAd.getImgResource()).into(imageAdIcon);
                }
                TextView textViewAdTitle = (TextView)layout.findViewById(R.id.textViewAdTitle);
                // String.valueOf turns a null title into the text "null" rather than throwing.
                textViewAdTitle.setText(String.valueOf(linkedAd.getTitle()));
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An ad with a null or empty link ignores taps: no listener call, no
                        // browser and no click task.
                        if (linkedAd.getLink() != null && linkedAd.getLink().length() > 0) {
                            if (onCrossClickListener != null) {
                                onCrossClickListener.onItemClick(linkedAd);
                            }
                            // Order on a tap: the click listener first, then the ACTION_VIEW
                            // intent for the link, then ClickAdsTask for this ad.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(linkedAd.getLink()));
                            getContext().startActivity(browserIntent);
                            ClickAdsTask clickAdsTask = new ClickAdsTask(context, linkedAd);
                            clickAdsTask.execute();
                        }
                    }
                });
                // Fires on every onCreateView call that has an ad, so each recreation of the row
                // reports another view.
                if (onCrossViewListener != null) {
                    onCrossViewListener.onItemView(linkedAd);
                }
            }
        } catch (Exception e) {
            CCLog.e("Error creating link preference", e);
        }
        return layout;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
    }

    /**
     * The XML defaultValue is always read as a string.
     */
    @Override
    protected Object onGetDefaultValue(TypedArray ta, int index) {
        return ta.getString(index);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public OnCrossClickListener getOnCrossClickListener() {
        return onCrossClickListener;
    }

    public void setOnCrossClickListener(OnCrossClickListener onCrossClickListener) {
        this.onCrossClickListener = onCrossClickListener;
    }

    public OnCrossViewListener getOnCrossViewListener() {
        return onCrossViewListener;
    }

    public void setOnCrossViewListener(OnCrossViewListener onCrossViewListener) {
        this.onCrossViewListener = onCrossViewListener;
    }

    public Integer getAdLayout() {
        return adLayout;
    }

    public void setAdLayout(Integer adLayout) {
        this.adLayout = adLayout;
    }
}
