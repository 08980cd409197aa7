/*
 * Exercises the payment UI's generated view bindings and its bottom-sheet dialog fragment under
 * Robolectric. bind is given hand-built view trees with chosen ids, to check which views it finds
 * and which missing id it reports. inflate is checked to attach each layout to the parent it is
 * given. A minimal fragment subclass is shown in a plain FragmentActivity to check its theme and
 * dialog type.
 */
package com.obvator.paylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obvator.paylib.paylibdesign.dialogs.PaylibBottomSheetDialogFragment;
import com.obvator.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;
import com.obvator.paylib.paylibnative.ui.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.rustore.sdk.billingclient.R;

@RunWith(RobolectricTestRunner.class)
public class PaylibUiTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final LayoutInflater inflater = LayoutInflater.from(context);

  /**
   * Gives the view the id a binding looks for, adds it to parent and returns it for later identity
   * checks.
   */
  private View child(ViewGroup parent, View view, int id) {
    view.setId(id);
    parent.addView(view);
    return view;
  }

  @Test
  public void bindFindsItsViewsOrNamesTheFirstMissingId() {
    FrameLayout root = new FrameLayout(context);
    View icon = child(root, new ImageView(context), R.id.iv_icon);
    View checkbox = child(root, new WidgetCheckBoxView(context, null), R.id.widget_checkbox);
    try {
      // Only the icon and the checkbox exist, so bind is expected to throw a NullPointerException
      // whose message ends with the resource name of tv_title.
      WidgetMobileBinding.bind(root);
      fail();
    } catch (NullPointerException e) {
      assertTrue(e.getMessage(), e.getMessage().endsWith(":id/tv_title"));
    }
    View title = child(root, new TextView(context), R.id.tv_title);
    // Each binding field must be the very view that was added.
    WidgetMobileBinding binding = WidgetMobileBinding.bind(root);
    assertSame(icon, binding.icon);
    assertSame(title, binding.title);
    assertSame(checkbox, binding.checkbox);

    // The error screen's nested additional info is looked up by its own id.
    ViewGroup screen = new ConstraintLayout(context);
    ViewGroup info = (ViewGroup) child(screen, new FrameLayout(context), R.id.additional_info);
    child(info, new TextView(context), R.id.tv_additional_info);
    try {
      // button_action is still absent, so bind fails, and the message names that id rather than
      // either id supplied here.
      ErrorScreenBinding.bind(screen);
      fail();
    } catch (NullPointerException e) {
      assertTrue(e.getMessage(), e.getMessage().endsWith(":id/button_action"));
    }
  }

  @Test
  public void inflateAttachesEachLayout() {
    ViewGroup[] p = new ViewGroup[9];
    for (int i = 0; i < p.length; i++) {
      p[i] = new ConstraintLayout(context);
    }
    // Each of these eight takes only a parent, and the root it returns is that parent itself.
    assertSame(p[0], WidgetCardBinding.inflate(inflater, p[0]).getRoot());
    assertSame(p[1], WidgetTbankBinding.inflate(inflater, p[1]).getRoot());
    assertSame(p[2], WidgetMobileBinding.inflate(inflater, p[2]).getRoot());
    assertSame(p[3], WebPaymentWidgetBinding.inflate(inflater, p[3]).getRoot());
    assertSame(p[4], WidgetSbolpayBinding.inflate(inflater, p[4]).getRoot());
    assertSame(p[5], WidgetBistroBinding.inflate(inflater, p[5]).getRoot());
    assertSame(p[6], PaymentButtonBinding.inflate(inflater, p[6]).getRoot());
    assertSame(p[7], LoyaltyBinding.inflate(inflater, p[7]).getRoot());
    // BankItemBinding takes an attach flag; with true its root is a new view, so the check is that
    // the root's parent is p[8].
    assertSame(p[8], BankItemBinding.inflate(inflater, p[8], true).getRoot().getParent());
  }

  /**
   * Public, static and with a no-argument constructor, so the fragment manager can create it; it
   * adds nothing to its parent class.
   */
  public static class Sheet extends PaylibBottomSheetDialogFragment {
  }

  @Test
  public void dialogUsesTheBottomSheetStyle() {
    FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
    Sheet sheet = new Sheet();
    // showNow commits at once, so the dialog exists and is showing when the checks run.
    sheet.showNow(activity.getSupportFragmentManager(), "sheet");
    assertEquals(R.style.paylib_design_bottom_dialog, sheet.getTheme());
    assertTrue(sheet.getDialog() instanceof BottomSheetDialog);
    assertTrue(sheet.getDialog().isShowing());
  }
}
