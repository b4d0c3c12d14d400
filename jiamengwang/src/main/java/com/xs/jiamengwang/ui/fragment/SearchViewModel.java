/*
 * Empty ViewModel with no state or behavior of its own.
 */
package com.xs.jiamengwang.ui.fragment;

import androidx.lifecycle.ViewModel;

public class SearchViewModel  extends ViewModel {
}
