/*
 * Fragment base class whose setTitle forwards the title to the host activity only while the
 * fragment is attached.
 */
package br.com.melvono.jampabus.util;

import android.support.v4.app.Fragment;

public class CustomFragment extends Fragment {

    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

}
