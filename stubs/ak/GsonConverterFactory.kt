// Stands in for R8's name of retrofit2.converter.gson.GsonConverterFactory.
package ak

typealias GsonConverterFactory = retrofit2.converter.gson.GsonConverterFactory
