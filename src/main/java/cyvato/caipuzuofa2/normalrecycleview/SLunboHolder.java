/*
 * Click-listener view holder whose protected no-argument constructor passes a null context and
 * item view to the base holder.
 */
package cyvato.caipuzuofa2.normalrecycleview;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SLunboHolder extends ViewHolder implements View.OnClickListener {
    protected SLunboHolder() {
        super(null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
