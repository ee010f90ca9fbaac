/*
 * Bottom sheet that shows a title and a longer text. newInstance stores both strings in the
 * fragment's arguments, onCreate reads them back into fields, and onCreateView puts them into the
 * two text views. Because arguments are kept across fragment recreation, the text returns after
 * the system rebuilds the sheet.
 */
package com.caldevia.convoy.v3.ui.seeMore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldevia.convoy.databinding.FragmentSeeMoreBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

private const val ARG_TITLE = "arg_title"
private const val ARG_TEXT = "arg_text"

class SeeMoreBottomSheet : BottomSheetDialogFragment() {
    private var argTitle: String? = null
    private var argText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both fields stay null and the text views show nothing.
        arguments?.let {
            argTitle = it.getString(ARG_TITLE)
            argText = it.getString(ARG_TEXT)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, text: String): SeeMoreBottomSheet {
            val f = SeeMoreBottomSheet()
            val args = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_TEXT, text)
            }
            // Data goes through arguments because the framework recreates fragments with the
            // no-argument constructor and restores only the arguments.
            f.arguments = args
            return f
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSeeMoreBottomSheetBinding.inflate(inflater, container, false)
        binding.titleTextView.text = argTitle
        binding.descriptionTextView.text = argText
        return binding.root
    }
}
