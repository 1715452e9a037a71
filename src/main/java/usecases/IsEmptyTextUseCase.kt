/*
 * Treats text as empty when it is empty or contains only whitespace.
 */
package usecases

class IsEmptyTextUseCase {
    fun check(text: String): Boolean {
        return text.isBlank()
    }
}
