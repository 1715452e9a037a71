/*
 * One call fills an ElbeNiaMainFragment's injected members; the fragment component implements this
 * method.
 */
package com.dormerio.teo.birthdayremember.wishes.presentation;

/**
 * BaseFragment.inject casts the fragment component to this type.
 */
public interface ElbeNiaMainFragment_GeneratedInjector {
    void injectElbeNiaMainFragment(ElbeNiaMainFragment elbeNiaMainFragment);
}
