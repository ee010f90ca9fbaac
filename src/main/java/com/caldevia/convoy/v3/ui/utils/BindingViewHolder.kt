/*
 * Holds a data binding and uses the binding's root view as the row's item view.
 */
package com.caldevia.convoy.v3.ui.utils

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
