// Stand in for Hilt's DefaultViewModelFactories.ActivityEntryPoint (a_2) and FragmentEntryPoint (b_2),
// whose methods the components do not implement.
package Ai

interface a_2

interface b_2
