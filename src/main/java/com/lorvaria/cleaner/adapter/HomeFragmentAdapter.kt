/*
 * A FragmentPagerAdapter over a list that can be replaced: setFragments swaps the list and tells
 * the pager, and the count and items read the list directly.
 */
package com.lorvaria.cleaner.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The home screen's pages, one fragment each. */
class HomeFragmentAdapter(fragmentManager: FragmentManager, behavior: Int) :
    FragmentPagerAdapter(fragmentManager, behavior) {

    /**
     * The list is empty until setFragments runs, so the pager shows no pages at first.
     */
    private var fragments: List<Fragment> = emptyList()

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getCount(): Int = fragments.size

    /**
     * position must be below getCount. FragmentPagerAdapter asks only for positions it holds no
     * fragment for yet.
     */
    override fun getItem(position: Int): Fragment = fragments[position]
}
