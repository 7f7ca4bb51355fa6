/*
 * Fragment base whose createView builds the view binding and ViewModel from the subclass's type
 * arguments and returns the binding root as the fragment's view.
 */
package com.lk.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
public abstract class BaseVMFragment<V extends ViewBinding, M extends ViewModel> extends BaseFragment {

    public V binding;
    public M viewModel;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding and ViewModel classes are taken from the subclass's type arguments
        Type superclass = getClass().getGenericSuperclass();
        // Only a directly parameterized superclass is read; otherwise binding is still null when
        // getRoot is reached.
        if (superclass instanceof ParameterizedType) {
            try {
                Type[] arguments = ((ParameterizedType) superclass).getActualTypeArguments();
                Class<V> v = (Class<V>) arguments[0];
                Method method = v.getMethod("inflate", LayoutInflater.class);
                // Inflation uses the fragment's own getLayoutInflater, not the inflater or
                // container passed in, and attaches to no parent.
                binding = (V) method.invoke(null, getLayoutInflater());
                Class<M> m = (Class<M>) arguments[1];
                viewModel = new ViewModelProvider(this).get(m);
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike the activity base, a reflection failure is rethrown here rather than
                // swallowed.
                throw new RuntimeException(e);
            }
        }
        return binding.getRoot();
    }
}
