/*
 * Builds a dialog whose whole view tree is set up in the constructor, choosing between two layouts
 * looked up by name in the app's package. When the first layout resolves, it is inflated, arranged
 * by a stored layout type and by screen orientation, and shown full-window with a transparent,
 * undimmed background; otherwise a second layout is shown in a centered wrap-content window. Both
 * paths install left and right button wrappers that call leftListener and rightListener at click
 * time, so callers may set those later. setProgress and setTitle reach only views that the second
 * path assigns; after the first path they change nothing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xdppp.mi.R;

import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.asset.store.LogUtil;
import app.asset.store.PrefsStore2;

import java.text.DecimalFormat;

public class MessageDialog extends Dialog {

  /**
   * Assigned only in the fallback branch of initViews, so they stay null after the full-window
   * layout and setProgress then does nothing.
   */
  public TextView progressText;
  public ImageView progressIcon;
  public View leftButton;
  public View rightButton;
  /**
   * Assigned only in the fallback branch, so setTitle has no effect on the full-window layout.
   */
  public TextView titleText;
  public TextView messageText;
  public TextView percentText;
  public ImageView closeButton;
  /**
   * Resource id resolved by name; the view it finds is stored in footerLayout, and the same id
   * anchors the BELOW rule for messageLayout when layoutType is 0.
   */
  public int headerId;

  /**
   * Id of messageLayout, also used as the BELOW anchor for footerLayout when layoutType is 1.
   */
  public int messageLayoutId;
  public LinearLayout contentLayout;
  public LinearLayout messageLayout;
  public LinearLayout footerLayout;
  public ImageView iconImage;
  /**
   * Read by the click wrappers each time a button is pressed, so replacing these after
   * construction takes effect without rewiring views.
   */
  public View.OnClickListener leftListener = null;
  public View.OnClickListener rightListener = null;
  /**
   * Read from PrefsStore2 with default 0; 0 places messageLayout under the header id view, 1
   * places footerLayout under messageLayout, and any other value keeps the inflated layout's own
   * rules.
   */
  public int layoutType;

  /**
   * message must be non-null, because initViews calls message.length() on it.
   */
  public MessageDialog(Context context, int progress, String message) {
    super(context);
    initViews(context, progress, message);
  }

  /**
   * A non-null listener shows the button and a null one hides it, so the button is visible only
   * while there is something to call; leftButton must already have been found by initViews.
   */
  public void setLeftListener(View.OnClickListener listener) {
    int visibility = View.GONE;
    if (listener != null) {
      visibility = View.VISIBLE;
    }
    leftButton.setVisibility(visibility);
    leftListener = listener;
  }

  public void setRightListener(View.OnClickListener listener) {
    int visibility = View.GONE;
    if (listener != null) {
      visibility = View.VISIBLE;
    }
    rightButton.setVisibility(visibility);
    rightListener = listener;
  }

  /**
   * Empty titles are ignored and a null title throws, since length() is called before the null
   * check on titleText.
   */
  @Override
  public void setTitle(CharSequence title) {
    if ((title.length() > 0) && (titleText != null)) {
      titleText.setText(title);
    }
  }

  /**
   * Expects a fraction, not a percentage: 0.425f gives (int) 42.5 = 42 between the two decoded
   * strings, and values of 0 or less leave the views untouched. progressIcon must be non-null
   * whenever progressText is.
   */
  public void setProgress(float progress) {
    if (progress > 0f && progressText != null) {
      String msg = Base64DecryptUtils.decrypt(new byte[]{}, 133);
      progressText.setText(msg + (int) (progress * 100f) + HexDecryptUtils.decrypt(new byte[]{}, 70));
      progressText.setVisibility(View.VISIBLE);
      progressIcon.setVisibility(View.VISIBLE);
    }
  }

  /**
   * getIdentifier returns 0 for an unknown name, so the first layout's absence alone selects the
   * fallback branch below. The context argument is only used for dp conversion in this first
   * branch.
   */
  public void initViews(Context context, int progress, String message) {
    Resources r = getContext().getResources();
    String s = getContext().getPackageName();
    int layoutId = r.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 117),
        HexDecryptUtils.decrypt(new byte[]{}, 58), s);

    // Stored setting with default 0; it only matters for the full-window branch.
    layoutType = PrefsStore2.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 125),
        HexDecryptUtils.decrypt(new byte[]{}, 165), 0);

    String msg = HexDecryptUtils.decrypt(new byte[]{}, 27) + layoutType
        + HexDecryptUtils.decrypt(new byte[]{}, 138) + progress;
    LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 54), msg);

    if (layoutId > 0) {
      // Inflated with no parent, so the root's own XML layout params are not applied, and the cast
      // requires the root to be a RelativeLayout.
      RelativeLayout viewGroup = (RelativeLayout) LayoutInflater.//
          from(getContext()).//
          inflate(layoutId, null);

      r = getContext().getResources();
      s = getContext().getPackageName();
      // These two ids are kept, not just their views, because the landscape and portrait code
      // below uses them as anchors for ABOVE and RIGHT_OF rules.
      int contentViewId = r.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 152),
          HexDecryptUtils.decrypt(new byte[]{}, 237), s);

      r = getContext().getResources();
      s = getContext().getPackageName();
      int iconImageId = r.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 33),
          HexDecryptUtils.decrypt(new byte[]{}, 87), s);

      contentLayout = viewGroup.findViewById(contentViewId);
      iconImage = viewGroup.findViewById(iconImageId);

      r = getContext().getResources();
      s = getContext().getPackageName();
      messageText = viewGroup.findViewById(r.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 214),
          HexDecryptUtils.decrypt(new byte[]{}, 126), s));

      r = getContext().getResources();
      s = getContext().getPackageName();
      percentText = (TextView) viewGroup.findViewById(r.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 24),
          Base64DecryptUtils.decrypt(new byte[]{}, 120), s));

      r = getContext().getResources();
      s = getContext().getPackageName();
      leftButton = viewGroup.findViewById(r.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 80),
          Base64DecryptUtils.decrypt(new byte[]{}, 54), s));

      r = getContext().getResources();
      s = getContext().getPackageName();
      rightButton = viewGroup.findViewById(r.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 244),
          HexDecryptUtils.decrypt(new byte[]{}, 239), s));

      r = getContext().getResources();
      s = getContext().getPackageName();
      closeButton = (ImageView) viewGroup.findViewById(r.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 49),
          HexDecryptUtils.decrypt(new byte[]{}, 141), s));

      r = getContext().getResources();
      s = getContext().getPackageName();
      headerId = r.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 110),
          Base64DecryptUtils.decrypt(new byte[]{}, 183), s);

      r = getContext().getResources();
      s = getContext().getPackageName();
      messageLayoutId = r.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 246),
          HexDecryptUtils.decrypt(new byte[]{}, 174), s);

      footerLayout = viewGroup.findViewById(headerId);
      messageLayout = viewGroup.findViewById(messageLayoutId);

      // New LayoutParams replace the view's inflated ones entirely, dropping any XML rules it had;
      // both cases use full width, wrap-content height and a 10 dp top gap.
      if(layoutType == 0){
        RelativeLayout.LayoutParams layoutParams = //
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,//
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, headerId);
        layoutParams.topMargin= AppProvider.dpToPx(context, 10f) ;
        messageLayout.setLayoutParams(layoutParams);
      }else  if(layoutType == 1){
        RelativeLayout.LayoutParams layoutParams = //
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,//
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, messageLayoutId);
        layoutParams.topMargin= AppProvider.dpToPx(context, 10f) ;
        footerLayout.setLayoutParams(layoutParams);
      }

      // progress is a whole percentage here: 35 becomes 0.35 before the decoded pattern formats it
      // and the decoded suffix is appended.
      if (progress > 0) {
        DecimalFormat progressFormat = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[]{}, 162));
        if (percentText != null) {
          String t = progressFormat.format((double) progress / (double) 100) + Base64DecryptUtils.decrypt(new byte[]{}, 81);
          percentText.setText(t);
        }
      }

      // Horizontal scrolling with an unlimited repeat count and focus in touch mode set the text
      // up to scroll as a marquee.
      if (message.length() > 0) {
        if (messageText != null) {
          messageText.setText(message);
          messageText.setHorizontallyScrolling(true);
          messageText.setMarqueeRepeatLimit(-1);//marquee_forever //无限循环
          messageText.setClickable(true);
          messageText.setFocusableInTouchMode(true);
          messageText.requestFocus();

          // Tapping re-requests focus, so the text regains focus after another view has taken it.
          messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              messageText.setClickable(true);
              messageText.setFocusableInTouchMode(true);
              messageText.requestFocus();
            }
          });
        }
      }

      // closeButton, leftButton and rightButton are used without null checks here, so the first
      // layout must contain all three.
      closeButton.setOnClickListener(new View.OnClickListener(){

        @Override
        public void onClick(View v) {
          MessageDialog.this.dismiss();
        }
      });

      leftButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(final View view) {
          if (leftListener != null) {
            leftListener.onClick(view);
          }
        }
      });

      rightButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(final View view) {
          if (rightListener != null) {
            rightListener.onClick(view);
          }
        }
      });

      // Pixel size of the default display; comparing width and height below decides the landscape
      // or portrait arrangement.
      DisplayMetrics dm = new DisplayMetrics();
      getWindow().getWindowManager()//
          .getDefaultDisplay()//
          .getMetrics(dm);

      int screenWidth = dm.widthPixels;
      int screenHeight = dm.heightPixels;

      // Fixed dp sizes converted to pixels; at density 2.0 these are 120 px and 700 px.
      int buttonHeight = AppProvider.dpToPx(getContext(), 60f);
      int contentLayoutHeight = AppProvider.dpToPx(getContext(), 350f);

      msg = HexDecryptUtils.decrypt(new byte[]{}, 50) + contentLayoutHeight//
          + HexDecryptUtils.decrypt(new byte[]{}, 255) + screenWidth//
          + HexDecryptUtils.decrypt(new byte[]{}, 215) + screenHeight;//

      LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 52), msg);

      // Landscape: the content area height is capped at the screen height. At density 2.0 with a
      // 600 px high screen, 700 is capped to 600, giving a 480 px wide by 460 px high content area
      // (600-120, then minus 20 px).
      if (screenWidth > screenHeight) {//屏幕为横屏
        //横屏的时候重新设置子布局的尺寸
        if (contentLayoutHeight > screenHeight) {
          contentLayoutHeight = screenHeight;
        }
        RelativeLayout.LayoutParams layoutParams = //
            new RelativeLayout.LayoutParams(contentLayoutHeight - buttonHeight,//
                contentLayoutHeight - buttonHeight - AppProvider.dpToPx(getContext(), 10f));
        // A negative bottom margin of one button height, -120 px at density 2.0.
        layoutParams.bottomMargin = buttonHeight * -1;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(layoutParams);

        msg = HexDecryptUtils.decrypt(new byte[]{}, 89) + contentLayoutHeight;
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 205), msg);

        msg = HexDecryptUtils.decrypt(new byte[]{}, 251) + buttonHeight;
        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 93), msg);

        // iconImage gets the capped height minus 70 dp on each side as its width (600-280=320 px
        // in the example) and one button height. It sits above the content view, and its -34 dp
        // bottom margin pulls it down onto the content's top edge.
        int buttonMargin = AppProvider.dpToPx(getContext(), 70f);

        RelativeLayout.LayoutParams layoutParamsButton = //
            new RelativeLayout.LayoutParams(contentLayoutHeight - buttonMargin * 2,//
                buttonHeight);
        layoutParamsButton.bottomMargin = AppProvider.dpToPx(getContext(), -34f);
        layoutParamsButton.topMargin = AppProvider.dpToPx(getContext(), 10f);
        layoutParamsButton.addRule(RelativeLayout.ABOVE, contentViewId);
        layoutParamsButton.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconImage.setLayoutParams(layoutParamsButton);

        // The close button is a 40 dp square placed right of iconImage, so it follows wherever the
        // icon is laid out.
        int iconWidth = AppProvider.dpToPx(getContext(), 40f);

        RelativeLayout.LayoutParams layoutParamsIconClose = //
            new RelativeLayout.LayoutParams(iconWidth,//
                iconWidth);
        layoutParamsIconClose.addRule(RelativeLayout.RIGHT_OF, iconImageId);
        layoutParamsIconClose.leftMargin = AppProvider.dpToPx(getContext(), 10f);
        layoutParamsIconClose.topMargin = AppProvider.dpToPx(getContext(), 18f);
        closeButton.setLayoutParams(layoutParamsIconClose);
      } else {//屏幕为竖屏

        // Portrait: the content spans the width less 30 dp on each side at the full 350 dp height.
        // The icon spans the width less 70 dp on each side, with a -22 dp bottom margin against
        // the content.
        int marginWidth = AppProvider.dpToPx(getContext(), 30f);
        RelativeLayout.LayoutParams layoutParams = //
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,//
                contentLayoutHeight);
        layoutParams.rightMargin = marginWidth;
        layoutParams.leftMargin = marginWidth;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(layoutParams);

        int buttonMargin = AppProvider.dpToPx(getContext(), 70f);
        RelativeLayout.LayoutParams layoutParamsButton = //
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,//
                buttonHeight);
        layoutParamsButton.rightMargin = buttonMargin;
        layoutParamsButton.leftMargin = buttonMargin;
        layoutParamsButton.bottomMargin = AppProvider.dpToPx(getContext(), -22f);
        layoutParamsButton.addRule(RelativeLayout.ABOVE, contentViewId);
        layoutParamsButton.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconImage.setLayoutParams(layoutParamsButton);
      }

      // Window features must be requested before setContentView, otherwise Android throws when the
      // feature is requested after content is added.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);

      this.setContentView(viewGroup,
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT));

      Window window = this.getWindow();
      if (window != null) {
        // A transparent background, zero decor padding and match-parent size let the inflated
        // layout cover the whole window and draw its own backdrop.
        window.clearFlags(0x00000002);//FLAG_DIM_BEHIND
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0f);//无半透明灰色背景
      }
    } else {

      // Fallback: the window is centered and sized to its content instead of filling the screen.
      final String installPackageName = context.getPackageName();

      Window window = MessageDialog.this.getWindow();
      WindowManager.LayoutParams params = window.getAttributes();

      window.setGravity(Gravity.CENTER);

      params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
      window.setAttributes(params);

      r = context.getResources();
      s = context.getPackageName();
      // This id is not checked before inflating, so this second layout must exist.
      layoutId = r.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 99),
          HexDecryptUtils.decrypt(new byte[]{}, 87), s);

      ViewGroup viewGroup = (ViewGroup) LayoutInflater.//
          from(context).//
          inflate(layoutId, null);

      // The title view is found through a compiled R id rather than a name lookup, and its text is
      // set from a decoded string rather than from setTitle.
      final TextView titleTextView = (TextView) viewGroup.findViewById(R.id.dc9);
      titleTextView.setText(HexDecryptUtils.decrypt(new byte[]{}, 139));

      // Must come before the this.findViewById calls below, which search the content set here.
      setContentView(viewGroup);
      msg = HexDecryptUtils.decrypt(new byte[]{}, 153);//
      // The window background comes from a drawable looked up by name in the installing package.
      int backgroundRes = context.getResources().getIdentifier(msg, //
          HexDecryptUtils.decrypt(new byte[]{}, 158), installPackageName);
      getWindow().setBackgroundDrawableResource(backgroundRes);

      // Same percentage handling as the first branch: 35 is formatted as 0.35 and a decoded suffix
      // is appended.
      if (progress > 0) {
        DecimalFormat progressFormat = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[]{}, 158));
        r = context.getResources();
        s = context.getPackageName();
        TextView percentTextView = (TextView) this.findViewById(r.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 75),
            HexDecryptUtils.decrypt(new byte[]{}, 106), s));
        if (percentTextView != null) {
          percentTextView.setText(//
              progressFormat.format((double) progress / (double) 100) + HexDecryptUtils.decrypt(new byte[]{}, 96));
        }
      }

      // Text is set after the marquee settings; a missing view is skipped.
      if (message.length() > 0) {
        r = context.getResources();
        s = context.getPackageName();
        TextView messageTextView = (TextView) this.findViewById(r.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 88),
            HexDecryptUtils.decrypt(new byte[]{}, 190), s));
        if (messageTextView != null) {
          messageTextView.setHorizontallyScrolling(true);
          messageTextView.setMarqueeRepeatLimit(-1);//marquee_forever
          messageTextView.setClickable(true);
          messageTextView.setFocusableInTouchMode(true);
          messageTextView.requestFocus();
          messageTextView.setText(message);
        }
      }

      // Both views are kept in fields so setProgress can fill and reveal them later.
      r = context.getResources();
      s = context.getPackageName();
      progressText = (TextView) this.findViewById(r.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 40),
          Base64DecryptUtils.decrypt(new byte[]{}, 154), s));

      r = context.getResources();
      s = context.getPackageName();
      progressIcon = (ImageView) this.findViewById(r.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 13),
          HexDecryptUtils.decrypt(new byte[]{}, 21), s));

      r = context.getResources();
      s = context.getPackageName();
      // The close button is optional here; it only dismisses the dialog.
      ImageButton imageButtonClose = (ImageButton) this.findViewById(r.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 116),
          HexDecryptUtils.decrypt(new byte[]{}, 114), s));
      if (imageButtonClose != null) {
        imageButtonClose.setOnClickListener(new View.OnClickListener() {

          @Override public void onClick(final View v) {
            MessageDialog.this.dismiss();
          }
        });
      }

      r = context.getResources();
      s = context.getPackageName();
      // The null check guards the listener, but setVisibility below does not, so the view must
      // exist. The button starts hidden until setLeftListener gets a non-null listener.
      leftButton = this.findViewById(r.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 242),
          HexDecryptUtils.decrypt(new byte[]{}, 20), s));
      if (leftButton != null) {
        leftButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(final View view) {
            if (leftListener != null) {
              leftListener.onClick(view);
            }
          }
        });
      }
      leftButton.setVisibility(View.GONE);

      r = context.getResources();
      s = context.getPackageName();
      // Same handling as the left button: hidden until setRightListener gets a non-null listener.
      rightButton = this.findViewById(r.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 120),
          HexDecryptUtils.decrypt(new byte[]{}, 54), s));
      if (rightButton != null) {
        rightButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(final View view) {
            if (rightListener != null) {
              rightListener.onClick(view);
            }
          }
        });
      }
      rightButton.setVisibility(View.GONE);
      r = context.getResources();
      s = context.getPackageName();
      // Kept in a field so setTitle can update it after construction.
      titleText = (TextView) this.findViewById(r.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 108),
          Base64DecryptUtils.decrypt(new byte[]{}, 26), s));

    }
  }
}
