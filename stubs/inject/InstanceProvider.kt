// The provider interface (Di.c_2) under the name ViewModelFactory gives it.
package inject

typealias InstanceProvider = Di.c_2<*>
