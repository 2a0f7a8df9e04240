// Stand-in for a lifecycle marker interface (view model owner).
package viewmodel;

public interface ViewModelOwner {
}
