/*
 * Activity base that builds its view binding and ViewModel from the subclass's type arguments. It
 * sets the binding root as content, which is wrapped in a title bar because hasTitleBar returns
 * true. It then runs initView, initData and initViewObservable in that order.
 */
package com.lk.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
public abstract class BaseVMActivity<V extends ViewBinding, M extends ViewModel> extends BaseActivity {
    public V binding;
    public M viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and ViewModel classes are taken from the subclass's type arguments
        Type superclass = getClass().getGenericSuperclass();
        try {
            // For FooActivity extends BaseVMActivity<FooBinding, FooViewModel>, index 0 is
            // FooBinding, whose static inflate(LayoutInflater) is invoked, and index 1 is
            // FooViewModel.
            Type[] arguments = ((ParameterizedType) superclass).getActualTypeArguments();
            Class<V> v = (Class<V>) arguments[0];
            Method method = v.getMethod("inflate", LayoutInflater.class);
            binding = (V) method.invoke(null, getLayoutInflater());
            Class<M> m = (Class<M>) arguments[1];
            viewModel = new ViewModelProvider(this).get(m);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A reflection failure is only printed and leaves binding null; the activity then sets no
        // content and skips the init hooks.
        if (binding == null) {
            return;
        }
        setContentView(binding.getRoot());
        initView();
        initData();
        initViewObservable();
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean hasTitleLeftOnClick() {
        return true;
    }

    public void initViewObservable() {

    }

    public abstract void initView();

    public abstract void initData();
}
