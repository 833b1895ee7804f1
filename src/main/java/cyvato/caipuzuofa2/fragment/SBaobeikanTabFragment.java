package cyvato.caipuzuofa2.fragment;

import androidx.fragment.app.Fragment;

/**
 * The "统计" tab page of ReportTab. No screen builds its tabs from ReportTab.
 */
public class SBaobeikanTabFragment extends Fragment {
}
