// Stand-in for Material's ViewUtils.RelativePadding.
package widget

class InsetsPadding(var start: Int, var top: Int, var end: Int, var bottom: Int)
