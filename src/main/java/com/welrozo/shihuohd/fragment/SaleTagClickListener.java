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
        // Tags of 32 characters or fewer always open as a URL, even one equal to the prefix with
        // no name after it.
        if (tag.length() > 32) {
            // A tag that starts with the 32-character collection prefix carries a collection name after it
            if (tag.subSequence(0, 32).equals(AppConfig.collectionUrl)){
                Bundle args = new Bundle();
                // Everything after the first 32 characters becomes the name. It is non-empty
                // because the tag is longer than 32.
                String name = tag.subSequence(32, tag.length()).toString();
                args.putString("name", name);
                ActivityRouter.startActivity(fragment.context, 107,  args);
            }else{
                Bundle args = new Bundle();
                args.putString("URL", tag);
                ActivityRouter.startActivity(fragment.context, 105,  args);
            }
        } else {
            Bundle args = new Bundle();
            args.putString("URL", tag);
            ActivityRouter.startActivity(fragment.context, 105,  args);
        }
    }

    final SaleFragment.SaleTabFragment fragment;
}
