// Stand-in for redux-kotlin (org.reduxkotlin:redux-kotlin-threadsafe + redux-kotlin-thunk): a store
// whose state, dispatch and subscribers are guarded by one lock, the middleware chain, and the thunk
// middleware that runs function actions with (dispatch, getState, extraArg).
package org.reduxkotlin

typealias Reducer<State> = (state: State, action: Any) -> State
typealias Dispatcher = (Any) -> Any
typealias GetState<State> = () -> State
typealias StoreSubscriber = () -> Unit
typealias StoreSubscription = () -> Unit
typealias Middleware<State> = (store: Store<State>) -> (next: Dispatcher) -> (action: Any) -> Any
/**
 * Takes and returns a store, whereas redux-kotlin's enhancer wraps the store creator instead.
 */
typealias StoreEnhancer<State> = (Store<State>) -> Store<State>

interface Store<State> {
    val getState: GetState<State>
    val dispatch: Dispatcher
    val subscribe: (StoreSubscriber) -> StoreSubscription
    val state: State
        get() = getState()
}

private class StoreOf<State>(
    override val getState: GetState<State>,
    override val dispatch: Dispatcher,
    override val subscribe: (StoreSubscriber) -> StoreSubscription
) : Store<State>

/**
 * The reducer and the subscribers run under the store's lock, one dispatch at a time; a subscriber
 * may dispatch again on the same thread. The enhancer (applyMiddleware) wraps dispatch.
 */
fun <State> createThreadSafeStore(
    reducer: Reducer<State>,
    preloadedState: State,
    enhancer: StoreEnhancer<State>? = null
): Store<State> {
    val lock = Any()
    var currentState = preloadedState
    val listeners = mutableListOf<StoreSubscriber>()
    val store = StoreOf<State>(
        getState = { synchronized(lock) { currentState } },
        dispatch = { action ->
            synchronized(lock) {
                // A reducer may dispatch here, whereas redux-kotlin throws when a reducer
                // dispatches.
                currentState = reducer(currentState, action)
                listeners.toList().forEach { it() }
            }
            action
        },
        subscribe = { listener ->
            synchronized(lock) { listeners.add(listener) }
            var subscribed = true
            {
                synchronized(lock) {
                    if (subscribed) {
                        subscribed = false
                        listeners.remove(listener)
                    }
                }
            }
        }
    )
    /**
     * No INIT action is dispatched at creation, so the reducer first runs on the first dispatch;
     * redux-kotlin's createStore dispatches one.
     */
    return enhancer?.invoke(store) ?: store
}

/**
 * The first middleware sees an action first; the last one hands it to the store's own dispatch.
 */
fun <State> applyMiddleware(vararg middlewares: Middleware<State>): StoreEnhancer<State> = { store ->
    var dispatch: Dispatcher = {
        throw IllegalStateException("Dispatching while constructing your middleware is not allowed.")
    }
    val middlewareApi = StoreOf(store.getState, { action -> dispatch(action) }, store.subscribe)
    val chain = middlewares.map { it(middlewareApi) }
    dispatch = chain.foldRight(store.dispatch) { middleware, next -> middleware(next) }
    StoreOf(store.getState, { action -> dispatch(action) }, store.subscribe)
}

fun <State> middleware(dispatch: (Store<State>, next: Dispatcher, action: Any) -> Any): Middleware<State> =
    { store -> { next -> { action -> dispatch(store, next, action) } } }

typealias Thunk<State> = (dispatch: Dispatcher, getState: GetState<State>, extraArg: Any?) -> Any

/**
 * A function action is called with (dispatch, getState, extraArgument) and its result returned;
 * any other action goes on down the chain.
 */
fun <State> createThunkMiddleware(extraArgument: Any? = null): Middleware<State> = { store ->
    { next ->
        { action ->
            if (action is Function<*>) {
                @Suppress("UNCHECKED_CAST")
                (action as Thunk<State>)(store.dispatch, store.getState, extraArgument)
            } else {
                next(action)
            }
        }
    }
}
