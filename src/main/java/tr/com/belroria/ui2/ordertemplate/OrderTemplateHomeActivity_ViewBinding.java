/*
 * Connects the start button of OrderTemplateHomeActivity to its onClick method through a
 * debouncing listener. It keeps the button so that unbind can detach the listener and release both
 * the button and the activity.
 */
package tr.com.belroria.ui2.ordertemplate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class OrderTemplateHomeActivity_ViewBinding<T extends OrderTemplateHomeActivity> implements Unbinder {
    protected T target;

    private View startButton;

    public OrderTemplateHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no such button; the message names the method being bound.
        view = Utils.findRequiredView(source, R.id.btnOrderTemplateStart, "method 'onClick'");
        startButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        startButton.setOnClickListener(null);
        startButton = null;

        this.target = null;
    }
}
