package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.smartweather.R;

/**
 * Views with ids in activity_chat_service; header is an included layout_header binding, not a
 * View.
 */
public abstract class ActivityChatServiceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etChat;

  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvChat;

  /**
   * Fields are final and assigned once; _localFieldCount is the number of observed fields the
   * subclass declares.
   */
  protected ActivityChatServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etChat, LayoutHeaderBinding header, ImageView ivAdd, LinearLayout llRoot,
      RecyclerView rvChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etChat = etChat;
    this.header = header;
    this.ivAdd = ivAdd;
    this.llRoot = llRoot;
    this.rvChat = rvChat;
  }

  @NonNull
  public static ActivityChatServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similarly to {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   * Use it only when you want to set your own component instance to the
   * inflated view(s).
   */
  @NonNull
  @Deprecated
  public static ActivityChatServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call with the activity_chat_service layout id.
    return ViewDataBinding.<ActivityChatServiceBinding>inflateInternal(inflater, R.layout.activity_chat_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similarly to {@link #inflate(LayoutInflater)}.
   * Use it only when you want to set your own component instance to the
   * inflated view(s).
   */
  @NonNull
  @Deprecated
  public static ActivityChatServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is not attached and no parent layout params are applied.
    return ViewDataBinding.<ActivityChatServiceBinding>inflateInternal(inflater, R.layout.activity_chat_service, null, false, component);
  }

  /**
   * Binds an existing view rather than inflating a new one.
   */
  public static ActivityChatServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similarly to {@link #bind(View)}.
   * Use it only when you want to set your own component instance to the
   * inflated view(s).
   */
  @Deprecated
  public static ActivityChatServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from activity_chat_service.
    return (ActivityChatServiceBinding)bind(component, view, R.layout.activity_chat_service);
  }
}
