/*
 * Lets a Weex text node draw either as a flat TextWidget or inside a real WxSpannableTextView,
 * chosen each time by promoteToView. Text arrives already laid out as an android Layout carried in
 * the DOM object's extra: refreshData passes it to updateExtra, which hands it to the flat widget
 * when the component is not promoted and to the host view when it is. setProperty accepts the
 * text-style keys and returns true without acting on them, so the base class never handles them.
 * convertEmptyProperty supplies defaults when fontSize or color is emptied.
 */
package com.uh.hospital.weex.component;

import android.content.Context;
import android.text.Layout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.ComponentCreator;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.flat.FlatComponent;
import com.taobao.weex.ui.flat.widget.TextWidget;
import com.taobao.weex.utils.WXUtils;
import com.uh.hospital.weex.view.WxSpannableTextView;

import java.lang.reflect.InvocationTargetException;

@Component(lazyload = false)
public class WxSpannableTextComponent extends WXComponent<WxSpannableTextView>
    implements FlatComponent<TextWidget> {
  /**
   * Font size returned by convertEmptyProperty when fontSize is set to an empty value.
   */
  public static final int sDEFAULT_SIZE = 32;

  /**
   * Flat-mode widget, built on the first getOrCreateFlatWidget call and reused after that.
   */
  private TextWidget mTextWidget;

  @Override
  public boolean promoteToView(boolean willBind) {
    // The instance's flat UI context makes the decision, given this component and its class;
    // isVirtualComponent, updateExtra and createViewImpl all follow its answer.
    return getInstance().getFlatUIContext().promoteToView(this, willBind, WxSpannableTextComponent.class);
  }

  @Override
  public TextWidget getOrCreateFlatWidget() {
    // Lazy creation, so the widget exists only once flat drawing asks for it.
    if (mTextWidget == null) {
      mTextWidget = new TextWidget(getInstance().getFlatUIContext());
    }
    return mTextWidget;
  }

  @Override
  public boolean isVirtualComponent() {
    // A component that is not promoted to a view is virtual and has no host view of its own.
    return !promoteToView(true);
  }

  /** @deprecated Use {@link #WxSpannableTextComponent(WXSDKInstance, WXDomObject, WXVContainer)} instead. */
  @Deprecated
  public WxSpannableTextComponent(WXSDKInstance instance, WXDomObject node, WXVContainer parent, String instanceId, boolean lazy) {
    // instanceId and lazy are ignored; only the instance, node and parent are passed on.
    this(instance, node, parent);
  }

  public WxSpannableTextComponent(WXSDKInstance instance, WXDomObject node, WXVContainer parent) {
    super(instance, node, parent);
  }

  @Override
  protected WxSpannableTextView initComponentHostView(Context context) {
    WxSpannableTextView textView = new WxSpannableTextView(context);
    // Gives the view a link back to this component.
    textView.holdComponent(this);
    return textView;
  }

  @Override
  public void updateExtra(Object extra) {
    // Extras that are not a Layout are ignored.
    if (extra instanceof Layout) {
      Layout textLayout = (Layout) extra;
      // Flat path: the layout becomes the widget's text drawable.
      if (!promoteToView(true)) {
        getOrCreateFlatWidget().updateTextDrawable(textLayout);
      } else if (getHostView() != null && !extra.equals(getHostView().getTextLayout())) {
        getHostView().setTextLayout(textLayout);
        getHostView().invalidate();
      }
    }
  }

  @Override
  public void setAriaLabel(String label) {
    WxSpannableTextView view = getHostView();
    // Before the host view exists the label is dropped, not stored.
    if (view != null) {
      view.setAriaLabel(label);
    }
  }

  @Override
  public void refreshData(WXComponent component) {
    super.refreshData(component);
    // Only a component of this same type has its extra copied here.
    if (component instanceof WxSpannableTextComponent) {
      updateExtra(component.getDomObject().getExtra());
    }
  }

  @Override
  public boolean setProperty(String key, Object param) {
    switch (key) {
      case "lines":
      case "fontSize":
      case "fontWeight":
      case "fontStyle":
      case "color":
      case "textDecoration":
      case "textAlign":
      case "textOverflow":
      case "lineHeight":
      case "value":
      case "fontFamily":
        return true;
      case "enableCopy":
        // A missing or unreadable param counts as false; if the host view is absent the setting is
        // not kept.
        boolean enabled = WXUtils.getBoolean(param, false);
        if (getHostView() != null)
          getHostView().enableCopy(enabled);
        return true;
      default:
        return super.setProperty(key, param);
    }
  }

  @Override
  public Object convertEmptyProperty(String propertyName, Object originalValue) {
    // fontSize falls back to 32 and color to "black"; other properties use the base conversion.
    switch (propertyName) {
      case "fontSize":
        return sDEFAULT_SIZE;
      case "color":
        return "black";
      default:
        return super.convertEmptyProperty(propertyName, originalValue);
    }
  }

  @Override
  public void createViewImpl() {
    // A real host view is created only when promoted; otherwise drawing goes through the flat
    // widget.
    if(promoteToView(true)){
      super.createViewImpl();
    }
  }

  @Override
  public void destroy() {
    super.destroy();
  }

  public static class Creator implements ComponentCreator {
    @Override
    public WXComponent createInstance(WXSDKInstance instance, WXDomObject node, WXVContainer parent) throws IllegalAccessException, InvocationTargetException, InstantiationException {
      // Builds the component with the three-argument constructor.
      return new WxSpannableTextComponent(instance, node, parent);
    }
  }
}
