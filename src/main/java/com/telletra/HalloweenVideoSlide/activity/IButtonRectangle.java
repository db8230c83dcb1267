/*
 * Declares an empty package-private interface that has no members.
 */
package com.telletra.HalloweenVideoSlide.activity;

interface IButtonRectangle {
}
