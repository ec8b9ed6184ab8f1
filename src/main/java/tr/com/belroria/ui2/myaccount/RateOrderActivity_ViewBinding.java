/*
 * Binds the rating screen's views from the inflated layout to the activity's fields. The three
 * seek bars, their score labels and the comment field are plain field assignments. The three
 * buttons each also get a debouncing click listener that calls onClick(v) with the tapped view,
 * and the activity tells the buttons apart by id. unbind() nulls every field, detaches the three
 * listeners and marks itself cleared. Any missing id or wrong view type in the layout makes the
 * matching lookup throw while the screen is being built.
 */
package tr.com.belroria.ui2.myaccount;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;
import tr.com.belroria.widget.FYTextView;

public class RateOrderActivity_ViewBinding<T extends RateOrderActivity> implements Unbinder {
  protected T target;

  private View btnRateOrderSendView;

  private View btnRateOrderNewOrderView;

  private View btnRateOrderInviteFriendView;

  public RateOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The seek bars and labels get no listeners here, because the activity attaches its own
    // seek-bar listeners in setupSeekBars after binding.
    target.sbRateOrderSpeed = Utils.findRequiredViewAsType(source, R.id.sbRateOrderSpeed, "field 'sbRateOrderSpeed'", SeekBar.class);
    target.tvRateOrderSpeed = Utils.findRequiredViewAsType(source, R.id.tvRateOrderSpeed, "field 'tvRateOrderSpeed'", FYTextView.class);
    target.sbRateOrderTaste = Utils.findRequiredViewAsType(source, R.id.sbRateOrderTaste, "field 'sbRateOrderTaste'", SeekBar.class);
    target.tvRateOrderTaste = Utils.findRequiredViewAsType(source, R.id.tvRateOrderTaste, "field 'tvRateOrderTaste'", FYTextView.class);
    target.sbRateOrderService = Utils.findRequiredViewAsType(source, R.id.sbRateOrderService, "field 'sbRateOrderService'", SeekBar.class);
    target.tvRateOrderService = Utils.findRequiredViewAsType(source, R.id.tvRateOrderService, "field 'tvRateOrderService'", FYTextView.class);
    target.etRateOrderComment = Utils.findRequiredViewAsType(source, R.id.etRateOrderComment, "field 'etRateOrderComment'", FYEditText.class);
    // The message string names both the field and the method, so a lookup failure points at both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.btnRateOrderSend, "field 'btnRateOrderSend' and method 'onClick'");
    target.btnRateOrderSend = Utils.castView(view, R.id.btnRateOrderSend, "field 'btnRateOrderSend'", FYButton.class);
    // A separate reference is kept for each button so that unbind() can reach its listener after
    // the activity's fields have been nulled.
    btnRateOrderSendView = view;
    // One shared debouncing listener type serves all three buttons. A fast double tap on the send
    // button therefore posts one rating request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, and the activity's switch on its id picks the action.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRateOrderNewOrder, "field 'btnRateOrderNewOrder' and method 'onClick'");
    target.btnRateOrderNewOrder = Utils.castView(view, R.id.btnRateOrderNewOrder, "field 'btnRateOrderNewOrder'", FYButton.class);
    btnRateOrderNewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRateOrderInviteFriend, "field 'btnRateOrderInviteFriend' and method 'onClick'");
    target.btnRateOrderInviteFriend = Utils.castView(view, R.id.btnRateOrderInviteFriend, "field 'btnRateOrderInviteFriend'", FYButton.class);
    btnRateOrderInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind(), target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sbRateOrderSpeed = null;
    target.tvRateOrderSpeed = null;
    target.sbRateOrderTaste = null;
    target.tvRateOrderTaste = null;
    target.sbRateOrderService = null;
    target.tvRateOrderService = null;
    target.etRateOrderComment = null;
    target.btnRateOrderSend = null;
    target.btnRateOrderNewOrder = null;
    target.btnRateOrderInviteFriend = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // this activity.
    btnRateOrderSendView.setOnClickListener(null);
    btnRateOrderSendView = null;
    btnRateOrderNewOrderView.setOnClickListener(null);
    btnRateOrderNewOrderView = null;
    btnRateOrderInviteFriendView.setOnClickListener(null);
    btnRateOrderInviteFriendView = null;

    this.target = null;
  }
}
