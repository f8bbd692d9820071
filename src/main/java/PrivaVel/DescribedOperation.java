package PrivaVel;

public interface DescribedOperation {
  String getDescription();
}
