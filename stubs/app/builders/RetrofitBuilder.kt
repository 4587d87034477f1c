// Stands in for R8's name of retrofit2.Retrofit.Builder.
package app.builders

typealias RetrofitBuilder = retrofit2.Retrofit.Builder
