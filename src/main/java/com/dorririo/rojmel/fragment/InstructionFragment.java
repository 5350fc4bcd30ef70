/*
 * Displays a static instruction layout for MainActivity with no data loading or interaction.
 * onCreateView detaches any view kept from an earlier call from its old parent before inflating
 * and returning a fresh one.
 */
package com.dorririo.rojmel.fragment;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.MainActivity;

public class InstructionFragment extends Fragment {

    /**
     * Host activity cast in onCreate; the cast requires the host to be a MainActivity.
     */
    private MainActivity activity;
    private View view;

    public static InstructionFragment newInstance() {
        return new InstructionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier onCreateView may still sit in its old parent, so it is
        // removed before the new one replaces it.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_instruction, container, false);
            // Binding is skipped if inflation throws; view then keeps its earlier value, which is
            // null on the first call.
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
