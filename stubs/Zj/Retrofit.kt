// Stands in for R8's name of retrofit2.Retrofit.
package Zj

typealias Retrofit = retrofit2.Retrofit
