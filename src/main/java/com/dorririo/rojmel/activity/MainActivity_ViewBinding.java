/*
 * Connects MainActivity's drawer, navigation view, main content, toolbar and the two header labels
 * to their views, using the window's decor view when no root is given. The drawer items are
 * @Optional click targets: activity_main and activity_main_two hold different items, so each one
 * is looked up with findViewById and wired to onClick only when the inflated layout has it.
 * unbind clears the fields and the listeners, and may run only once.
 */
package com.dorririo.rojmel.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.dorririo.rojmel.R;

/**
 * ButterKnife.bind(activity) finds this class by name and calls its one-argument constructor. The
 * Unbinder it returns is the handle for undoing the binding.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to tell that the bindings were
   * already cleared.
   */
  private MainActivity target;

  /**
   * Each view field below keeps one item that received a listener, so unbind can remove that
   * listener; the field stays null when the inflated layout lacks the item.
   */
  private View viewPercate;

  private View viewPaySource;

  private View viewCate;

  private View viewHome;

  private View viewUser;

  private View viewRojmel;

  private View viewBank;

  private View viewKhatavahi;

  private View viewPurchase;

  private View viewCmpny;

  private View viewContact;

  private View viewShare;

  private View viewPro;

  private View viewReport;

  private View viewPersonal;

  private View viewInstruction;

  private View viewLogout;

  private View viewAddexpense;

  private View viewAddincome;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. The fields are assigned directly on target, so they
   * cannot be private in MainActivity.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type. Both main layouts must therefore hold all six of these views.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.Relative_main, "field 'relativeLayout'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.Txt_name, "field 'txt_name'", TextView.class);
    target.txt_cname = Utils.findRequiredViewAsType(source, R.id.Txt_cname, "field 'txt_cname'", TextView.class);
    // Optional targets: a drawer item missing from the inflated layout gets no listener.
    view = source.findViewById(R.id.Linear_percate);
    // The listener is anonymous and captures target, so the view keeps the activity reachable
    // until unbind removes the listener.
    if (view != null) {
      viewPercate = view;
      // All DebouncingOnClickListener instances share one enabled flag: after a click on any bound
      // item, clicks on every item are dropped until a reset posted to the main thread runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every item forwards to the same MainActivity.onClick, which receives the clicked view
          // and so can tell the items apart by id.
          target.onClick(p0);
        }
      });
    }
    // Looked up with findViewById rather than findRequiredView, so a missing Linear_paySource is
    // not an error.
    view = source.findViewById(R.id.Linear_paySource);
    if (view != null) {
      viewPaySource = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_cate);
    if (view != null) {
      viewCate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // When the home item is absent, viewHome stays null and unbind skips it.
    view = source.findViewById(R.id.Linear_home);
    if (view != null) {
      viewHome = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_user);
    if (view != null) {
      viewUser = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // Each block repeats one pattern: look up, keep the view, then attach a listener that forwards
    // to onClick.
    view = source.findViewById(R.id.Linear_rojmel);
    if (view != null) {
      viewRojmel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_bank);
    if (view != null) {
      viewBank = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // The lookups are independent of each other, so their order does not matter and a missing item
    // affects only its own field.
    view = source.findViewById(R.id.Linear_khatavahi);
    if (view != null) {
      viewKhatavahi = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_purchase);
    if (view != null) {
      viewPurchase = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_cmpny);
    if (view != null) {
      viewCmpny = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_contact);
    if (view != null) {
      viewContact = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_share);
    if (view != null) {
      viewShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // A layout that has this item gets a listener for it; the other layout just leaves viewPro
    // null.
    view = source.findViewById(R.id.Linear_pro);
    if (view != null) {
      viewPro = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_report);
    if (view != null) {
      viewReport = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_personal);
    if (view != null) {
      viewPersonal = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_instruction);
    if (view != null) {
      viewInstruction = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // The listener only forwards the click; what logging out does is decided in
    // MainActivity.onClick.
    view = source.findViewById(R.id.Linear_logout);
    if (view != null) {
      viewLogout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // The add expense and add income items use the same optional pattern as the drawer entries
    // above.
    view = source.findViewById(R.id.Linear_addexpense);
    if (view != null) {
      viewAddexpense = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_addincome);
    if (view != null) {
      viewAddincome = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the binder drops its own reference to the
    // activity first.
    this.target = null;

    // Nulling these fields drops the activity's references to views of the old layout; code that
    // uses them after unbind gets a NullPointerException.
    target.navigationView = null;
    target.relativeLayout = null;
    target.drawerLayout = null;
    target.toolbar = null;
    target.txt_name = null;
    target.txt_cname = null;

    // Only the drawer items that were found during binding hold a listener.
    if (viewPercate != null) {
      // Removing the listener breaks the view's path to target through the anonymous listener.
      viewPercate.setOnClickListener(null);
      viewPercate = null;
    }
    if (viewPaySource != null) {
      viewPaySource.setOnClickListener(null);
      viewPaySource = null;
    }
    if (viewCate != null) {
      viewCate.setOnClickListener(null);
      viewCate = null;
    }
    // The same release step follows for each remaining item; the null check skips items that the
    // layout never had.
    if (viewHome != null) {
      viewHome.setOnClickListener(null);
      viewHome = null;
    }
    if (viewUser != null) {
      viewUser.setOnClickListener(null);
      viewUser = null;
    }
    if (viewRojmel != null) {
      viewRojmel.setOnClickListener(null);
      viewRojmel = null;
    }
    if (viewBank != null) {
      viewBank.setOnClickListener(null);
      viewBank = null;
    }
    if (viewKhatavahi != null) {
      viewKhatavahi.setOnClickListener(null);
      viewKhatavahi = null;
    }
    if (viewPurchase != null) {
      viewPurchase.setOnClickListener(null);
      viewPurchase = null;
    }
    if (viewCmpny != null) {
      viewCmpny.setOnClickListener(null);
      viewCmpny = null;
    }
    if (viewContact != null) {
      viewContact.setOnClickListener(null);
      viewContact = null;
    }
    if (viewShare != null) {
      viewShare.setOnClickListener(null);
      viewShare = null;
    }
    // viewPro is released only if it was found during binding.
    if (viewPro != null) {
      viewPro.setOnClickListener(null);
      viewPro = null;
    }
    if (viewReport != null) {
      viewReport.setOnClickListener(null);
      viewReport = null;
    }
    if (viewPersonal != null) {
      viewPersonal.setOnClickListener(null);
      viewPersonal = null;
    }
    if (viewInstruction != null) {
      viewInstruction.setOnClickListener(null);
      viewInstruction = null;
    }
    // The logout item's listener is removed like the others, so a click after unbind does nothing.
    if (viewLogout != null) {
      viewLogout.setOnClickListener(null);
      viewLogout = null;
    }
    if (viewAddexpense != null) {
      viewAddexpense.setOnClickListener(null);
      viewAddexpense = null;
    }
    // The last item. After this step every view field is null and the binder holds no views.
    if (viewAddincome != null) {
      viewAddincome.setOnClickListener(null);
      viewAddincome = null;
    }
  }
}
