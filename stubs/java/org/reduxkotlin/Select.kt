// Stand-in for redux-kotlin-select (org.reduxkotlin): selectors that run their action once when
// subscribing and then whenever the selected value changes; the returned function unsubscribes.
// After subscribing they run inside the store's dispatch, under its lock.
package org.reduxkotlin

class SelectorSubscriberBuilder<State : Any>(val store: Store<State>) {
    internal val selections = mutableListOf<Selection<State, Any>>()

    val state: State
        get() = store.state

    fun select(selector: (State) -> Any, action: (Any) -> Unit) {
        selections.add(Selection(selector, action))
    }
}

internal class Selection<State, Slice>(
    private val selector: (State) -> Slice,
    private val action: (Slice) -> Unit
) {
    private var hasLast = false
    private var last: Slice? = null

    fun onChangeIn(state: State) {
        val value = selector(state)
        if (!hasLast || value != last) {
            hasLast = true
            last = value
            action(value)
        }
    }
}

@JvmName("selectorsOf")
fun <State : Any> selectors(
    store: Store<State>,
    selectorSubscriberBuilderInit: SelectorSubscriberBuilder<State>.() -> Unit
): StoreSubscription = store.selectors(selectorSubscriberBuilderInit)

fun <State : Any> Store<State>.selectors(
    selectorSubscriberBuilderInit: SelectorSubscriberBuilder<State>.() -> Unit
): StoreSubscription {
    val builder = SelectorSubscriberBuilder(this)
    builder.selectorSubscriberBuilderInit()
    val subscriber: StoreSubscriber = {
        val current = state
        builder.selections.forEach { it.onChangeIn(current) }
    }
    subscriber()
    return subscribe(subscriber)
}

fun <State : Any, Slice> Store<State>.select(selector: (State) -> Slice, onChange: (Slice) -> Unit): StoreSubscription {
    val selection = Selection(selector, onChange)
    val subscriber: StoreSubscriber = { selection.onChangeIn(state) }
    subscriber()
    return subscribe(subscriber)
}
