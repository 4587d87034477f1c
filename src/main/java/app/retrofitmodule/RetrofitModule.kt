package app.retrofitmodule

/** A Dagger module instance, passed first to its providers in NetworkModule. */
class RetrofitModule
