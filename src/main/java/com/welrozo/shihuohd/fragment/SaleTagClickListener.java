package com.welrozo.shihuohd.fragment;

import android.os.Bundle;
import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.ActivityRouter;

final class SaleTagClickListener implements android.view.View.OnClickListener {
    SaleTagClickListener(SaleFragment.SaleTabFragment saletabfragment) {
        fragment = saletabfragment;
    }

    public final void onClick(View view) {
        String tag = view.getTag().toString();
        int prefix = AppConfig.collectionUrl.length();
        // Tags no longer than the collection prefix always open as a URL, even one equal to the
        // prefix with no name after it.
        if (tag.length() > prefix) {
            // A tag that starts with the collection prefix carries a collection name after it
            if (tag.subSequence(0, prefix).equals(AppConfig.collectionUrl)){
                Bundle args = new Bundle();
                // Everything after the prefix becomes the name. It is non-empty because the tag is
                // longer than the prefix.
                String name = tag.subSequence(prefix, tag.length()).toString();
                args.putString("name", name);
                ActivityRouter.open(fragment.context, 107,  args);
            }else{
                Bundle args = new Bundle();
                args.putString("URL", tag);
                ActivityRouter.open(fragment.context, 105,  args);
            }
        } else {
            Bundle args = new Bundle();
            args.putString("URL", tag);
            ActivityRouter.open(fragment.context, 105,  args);
        }
    }

    final SaleFragment.SaleTabFragment fragment;
}
