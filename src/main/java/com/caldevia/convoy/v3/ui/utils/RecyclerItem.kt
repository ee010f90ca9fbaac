/*
 * One row of a data-bound list. It carries the row data, the layout to inflate, and the binding
 * variable that receives the data. bind pushes the data and the view model into a generated
 * binding. The class is a data class, so copy and equality cover every field, including needCheck
 * and sizeChange.
 */
package com.caldevia.convoy.v3.ui.utils

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.caldevia.convoy.BR

data class RecyclerItem(
    val id: String,
    val data: Any,
    @LayoutRes val layoutId: Int,
    val variableId: Int,
    val viewModel: Any,
    val needCheck:Boolean,
    val sizeChange:Boolean
) {
    /**
     * Throws IllegalStateException when the layout has no variable with variableId. The viewModel
     * result is not checked, so layouts without that variable skip it.
     */
    public fun bind(binding: ViewDataBinding) {
        val result = binding.setVariable(variableId, data)
        check(result) { buildErrorMessage(variableId, binding) }
        //Binding the view model
        binding.setVariable(BR.viewModel, viewModel)
    }

    private fun buildErrorMessage(variableId: Int, binding: ViewDataBinding): String {
        return ("Failed to find variable='" +
                DataBindingUtil.convertBrIdToString(variableId)
                + "' in the following databinding layout: "
                + binding::class.simpleName)
    }

}
